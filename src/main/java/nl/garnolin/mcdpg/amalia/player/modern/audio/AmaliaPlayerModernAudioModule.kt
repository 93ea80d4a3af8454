package nl.garnolin.mcdpg.amalia.player.modern.audio

import android.content.Context

import androidx.annotation.DrawableRes

import generated.nl.garnolin.mcdpg.amalia.player.modern.audio.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.R
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.playerModernAudioModules
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider

import org.koin.core.module.Module

/**
 * The three drawable resource ids default to the module's bundled icons and can be replaced by the
 * host app.
 */
public class AmaliaPlayerModernAudioModule(
    @DrawableRes
    internal val mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon,
    @DrawableRes
    internal val mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind,
    @DrawableRes
    internal val mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward,
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = playerModernAudioModules

    override fun onRegistered() {
        // do nothing
    }

    override fun onInstallationCompleted() {
        // Calling withController with an empty block only forces the controller to be obtained
        // once all modules are installed. This resolves the provider from Koin, so it fails if
        // Koin is not started.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<AmaliaMediaControllerProvider>()
            .withController { /* do nothing */ }
    }

    override fun install(context: Context) {
        // do nothing
    }

    /**
     * The module set is generated, so edit the build setup rather than this line.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
