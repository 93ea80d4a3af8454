/*
 * Declares the Koin modules of audio playback and exposes them together as audioPlaybackModules.
 * One module resolves the registered AmaliaAudioPlaybackModule as a singleton. The other builds
 * the playback helpers and the current audio ViewModel from whatever the Koin graph provides.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaGetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.current.ShareInfoProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaAudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaAudioPlaybackModule> {
        // The registry is queried on first resolution. A missing entry throws
        // IllegalStateException naming the class, so the module must be registered before anything
        // that depends on it is resolved.
        get<AmaliaModuleRegistry>().get(AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule?
            ?: error("No module registered for ${AmaliaAudioPlaybackModule::class}")
    }
}

private val playbackModule = module {
    // Each factory builds a new instance on every injection, unlike the single above.
    factory { MCDPGAudioIntentFactory(androidContext()) }
    factory { ShareInfoProvider(get()) }
    factory { AmaliaAudioUiInteractionTracker(get(), get()) }
    factory { AuthAudioContentMapper() }
    factory { AmaliaAudioAuthGateStarter(get(), get(), get()) }
    factory { AmaliaGetAuthPodcastContentUsecase(get()) }
    factory { PodcastAuthGateToastFactory(androidContext(), get()) }
    // Every argument resolves by type except mainDispatcher, which needs its qualifier to pick the
    // main dispatcher binding.
    viewModel {
        CurrentAudioViewModel(
            currentPlayerProvider = get(),
            stringProvider = get(),
            shareInfoProvider = get(),
            interactionTracker = get(),
            controlTracking = get(),
            queuePlayer = get(),
            queueCalculator = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            contentDescriptionFormatter = get(),
            audioPlaybackModule = get(),
            themeModule = get(),
        )
    }
}

/**
 * Both modules must be loaded, since the ViewModel takes its audioPlaybackModule from the first
 * one.
 */
internal val audioPlaybackModules: List<Module> = listOf(amaliaModule, playbackModule)
