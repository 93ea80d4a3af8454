package nl.garnolin.mcdpg.amalia.video.player

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.video.player.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.di.videoPlayerModules
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingParamsProvider

import org.koin.core.module.Module
import org.koin.core.component.get

public object AmaliaVideoPlayerModule : AmaliaModule, AmaliaKoinComponent {
    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = videoPlayerModules

    /**
     * The dependency set comes from generated code, not a hand-written list.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {}

    /**
     * Both providers are resolved through Koin. Ad settings are initialized before tracking
     * params.
     */
    override fun onInstallationCompleted() {
        // Retrieve the ad settings provider and initialize it for later use.
        get<AdSettingsProvider>().init()
        get<VideoPlayerTrackingParamsProvider>().init()
    }
}
