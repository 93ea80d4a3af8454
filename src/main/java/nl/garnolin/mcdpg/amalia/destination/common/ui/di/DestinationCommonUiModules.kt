package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import android.content.Context

import nl.garnolin.mcdpg.amalia.common.compose.screensize.DefaultScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module =
    module {
        // Resolves to the instance registered in AmaliaModuleRegistry, so the caller's
        // spacingProvider is used rather than a fresh default.
        single<AmaliaDestinationCommonUiModule> {
            val module = get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonUiModule::class)
            // Fails at first resolution if the module was never registered.
            checkNotNull(module) { "No module registered for ${AmaliaDestinationCommonUiModule::class}" }
            module as AmaliaDestinationCommonUiModule
        }
    }

private val screenSizeModule =
    module {
        factory { ScreenSizeCategoryCalculator() }
        factory { ScreenSizeDimensionCalculator() }
        // Context and HardwareInfo must be provided by other Koin modules. Each lookup builds a
        // new provider and new calculators.
        factory<ScreenSizeDimensionProvider> {
            DefaultScreenSizeDimensionProvider(
                context = get<Context>(),
                hardwareInfo = get<HardwareInfo>(),
                categoryCalculator = get<ScreenSizeCategoryCalculator>(),
                dimensionCalculator = get<ScreenSizeDimensionCalculator>(),
            )
        }
    }

/**
 * Built once at class load, so every caller of getDestinationCommonUiModules shares the same
 * Module objects.
 */
private val destinationCommonUiModules =
    listOf(
        amaliaModule,
        screenSizeModule,
    )

fun getDestinationCommonUiModules(): List<Module> = destinationCommonUiModules
