package nl.garnolin.mcdpg.amalia.player.modern.tracking.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPlayerModernTrackingModule> {
        // Returns the instance held by the registry rather than a new one, and fails at resolution
        // if the module was never registered.
        get<AmaliaModuleRegistry>().get(AmaliaPlayerModernTrackingModule::class)
            ?: error("No module registered for ${AmaliaPlayerModernTrackingModule::class}")
    }
}

private val trackingModule = module {
    // A factory, so each injection gets a fresh key factory instead of a shared one.
    factory { AmaliaPlayerModernTrackingKeyFactory() }
}

val playerModernTrackingModule = listOf(amaliaModule, trackingModule)
