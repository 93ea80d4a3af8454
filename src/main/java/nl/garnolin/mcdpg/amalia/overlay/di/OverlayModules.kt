package nl.garnolin.mcdpg.amalia.overlay.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module for the Amalia module.
 */
private val amaliaModule = module {
    // Resolves the instance held by the registry rather than creating one, and fails at first
    // lookup if the module was never registered.
    single<AmaliaOverlayModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaOverlayModule::class)
            ?: error("No module registered for ${AmaliaOverlayModule::class}")) as AmaliaOverlayModule
    }
}

/**
 * Module for the UI related classes.
 */
private val overlayUiModule = module {
    // A factory definition, so each injection gets a fresh style factory built from a resolved
    // dependency.
    factory { AmaliaOverlayStyleFactory(get()) }
}

/**
 * List of all the Koin Modules that are defined by the Overlay Module.
 */
val overlayModules: List<Module> = listOf(
    amaliaModule,
    overlayUiModule
)
