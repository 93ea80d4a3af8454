package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context

import androidx.annotation.DrawableRes

import generated.nl.garnolin.mcdpg.amalia.audio.playback.deps.RequiredDependenciesGenerated

import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder

import nl.garnolin.mcdpg.amalia.audio.playback.R

import org.koin.core.module.Module

import kotlin.reflect.KClass

/**
 * Audio playback module for the framework; it registers its Koin definitions and, once
 * installation completes, wires the session activity intent.
 */
class AmaliaAudioPlaybackModule(
    @DrawableRes
    internal val liveLabelImage: Int = R.drawable.mcdpg_current_audio_live,
    internal val featureProvider: () -> Set<MCDPGAudioPlaybackFeature> = { setOf() },
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return audioPlaybackModules
    }

    override fun install(context: Context) {
        // empty
    }

    // Runs after installation so the Koin container can resolve the intent factory and session
    // holder.
    override fun onInstallationCompleted() {
        setupSessionActivityHolder()
    }

    override fun onRegistered() {
        // empty
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    // Both lookups require Koin to be started; requireKoin receives the message used when it is
    // not.
    private fun setupSessionActivityHolder() {
        val intentFactory: MCDPGAudioIntentFactory =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        val sessionActivityHolder: SessionActivityHolder =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        // The lambda is stored, so a fresh audio player intent is built each time the holder asks
        // for one.
        sessionActivityHolder.createIntent = {
            intentFactory.createAudioPlayerIntent()
        }
    }
}
