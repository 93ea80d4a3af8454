package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import org.koin.dsl.module

/**
 * Module to access the [AmaliaPlayerLegacyMediasourceModule] from other modules.
 */
private val amaliaModule = module {
    // Resolved once per Koin container from the registry; if the module was never registered,
    // resolution fails with an error on first use instead of yielding null. The cast is needed
    // because the registry returns a general module type.
    single<AmaliaPlayerLegacyMediasourceModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyMediasourceModule::class)
            ?: error("No module registered for ${AmaliaPlayerLegacyMediasourceModule::class}")) as AmaliaPlayerLegacyMediasourceModule
    }
}

/**
 * Module providing MediaSource factories
 */
private val factoryModule = module {
    // Factories, not singles: every injection creates a new, unshared instance, so callers own
    // their factory.
    factory<MyChannelsMediaSource.Factory> { MyChannelsMediaSource.Factory() }
    factory<MyChannelsPodcastMediaSource.Factory> { MyChannelsPodcastMediaSource.Factory() }
    factory<RadioMediaSource.Factory> { RadioMediaSource.Factory() }
    factory<MCDPGMediaSourceFactory> { MCDPGMediaSourceFactory() }
}

/**
 * All modules used by this module.
 */
val playerLegacyMediasourceModules = listOf(
    amaliaModule,
    factoryModule,
)
