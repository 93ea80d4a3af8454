package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // Declared as a single, so the registry is queried once and every consumer shares the same
    // module instance.
    single<AmaliaDestinationGamesModule> {
        val moduleRegistry = get<AmaliaModuleRegistry>()
        // Resolution fails fast with an error when the registry holds no games module, so any
        // dependency on it throws at first injection instead of receiving null.
        moduleRegistry.get(AmaliaDestinationGamesModule::class) ?: error("No module registered for ${AmaliaDestinationGamesModule::class}")
    }
}
/**
 * createdAtStart = false keeps these declarations lazy: nothing is built when Koin starts, only
 * when first requested.
 */
private val usecaseModule: Module = module(
    createdAtStart = false,
    usecaseModuleDeclaration
)

private val uiModule: Module = module(
    createdAtStart = false,
    uiModuleDeclaration
)

private val viewStateConverterModule: Module = module(
    createdAtStart = false,
    viewStateConverterModuleDeclaration
)

private val viewModelModule: Module = module(
    createdAtStart = false,
    viewModelModuleDeclaration
)

private val trackingModule: Module = module(
    createdAtStart = false,
    trackingModuleDeclaration
)

private val analyticsGenerator: Module = module {
    // Factories produce a new provider and event factory on every injection; none of them is
    // cached.
    factory<GamesDestinationDefaultPropertiesProvider> {
        GamesDestinationDefaultPropertiesProviderImpl(get<HardwareInfo>())
    }

    factory<GamesDestinationAnalyticsEventFactory> {
        GamesDestinationAnalyticsEventFactory(get<GamesDestinationDefaultPropertiesProvider>())
    }
}

private val screenSizeProviderModule: Module = module {
    // Each page provider wraps the shared ScreenSizeDimensionProvider, which must be declared in
    // another loaded module or resolution fails.
    factory<HomePageScreenSizeDimensionProvider> { HomePageScreenSizeDimensionProvider(get<ScreenSizeDimensionProvider>()) }
    factory<DetailPageScreenSizeDimensionProvider> { DetailPageScreenSizeDimensionProvider(get<ScreenSizeDimensionProvider>()) }
    factory<BundlePageScreenSizeDimensionProvider> { BundlePageScreenSizeDimensionProvider(get<ScreenSizeDimensionProvider>()) }
}

private val themeModule: Module = module(
    createdAtStart = false,
    themeModuleDeclaration
)

/**
 * Koin resolves lazily, so a definition here may depend on one from a module listed later.
 */
val gamesDestinationModules: List<Module> = listOf(
    amaliaModule,
    usecaseModule,
    viewStateConverterModule,
    viewModelModule,
    uiModule,
    screenSizeProviderModule,
    themeModule,
    trackingModule,
    analyticsGenerator
)
