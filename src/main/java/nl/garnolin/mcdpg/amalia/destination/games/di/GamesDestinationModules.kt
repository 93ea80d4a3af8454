package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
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

private val usecaseModule: Module = module(moduleDeclaration = UsecaseModule)

private val uiModule: Module = module(moduleDeclaration = UiModule)

/**
 * Koin module for the games destination; factoryOf builds a new DetailsViewStateConverter on every
 * injection rather than sharing one.
 */
private val viewStateConverterModule: Module = module {
    factoryOf(::DetailsViewStateConverter)
}

private val viewModelModule: Module =
    module {
        // @formatter:off
        viewModel {
            HomeViewModel(homeTrackingReducer = get())
        }
        viewModel {
            // The dispatchers are fetched by qualifier because more than one CoroutineDispatcher
            // is bound, and an unqualified get() could not tell them apart.
            ExploreViewModel(
                recentlyPlayedItemsUsecase = get(),
                module = get(),
                newsRepository = get(),
                destinationRepository = get(),
                tracking = get(),
                gamesReporting = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // Parameters are destructured by position, so callers must pass parametersOf(nodeId,
        // variant) in this order and with these types, or resolution fails at runtime.
        viewModel { (nodeId: String, variant: NavigationDestination.Details.Variant) ->
            DetailsViewModel(
                gameId = nodeId,
                variant = variant,
                detailsUsecase = get(),
                detailsViewStateConverter = get(),
                feedbackRequestStateUsecase = get(),
                detailTrackingReducer = get(),
                gamesReporting = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // The node id is not in the graph and must be supplied by the caller through parametersOf.
        viewModel { (nodeId: String) ->
            BundleViewModel(
                bundleId = nodeId,
                repository = get(),
                bundleTrackingReducer = get(),
                gamesReporting = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // viewModelOf resolves every constructor argument with an unqualified get(), so each one
        // needs an unqualified binding; a qualified dependency here would need an explicit
        // viewModel block like the others.
        viewModelOf(::GamePlayerHostViewModel)
        // Unlike the other screens, this one takes no reporting usecase, only tracking.
        viewModel { (nodeId: String) ->
            DynamicTouchPointViewModel(
                position = nodeId,
                getDynamicTouchPointByPosition = get(),
                tracking = get(),
                ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // @formatter:on
    }

private val trackingModule: Module = module(moduleDeclaration = TrackingModule)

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

/**
 * Koin module providing factories for the theme data classes,
 * the [ThemeDataFactory] and the [ThemeDataProvider].
 */
private val themeModule: Module = module {
    // Every binding is a factory, so each injection builds a fresh instance and nothing here is
    // shared or cached between consumers.
    factoryOf(::FontFamilyFactory)
    factoryOf(::ColorFactory)
    // factoryOf resolves each constructor parameter from the container, so adding a parameter to
    // one of these Factory classes needs a matching binding in this module or a module loaded
    // alongside it.
    factoryOf(ToolbarThemeData::Factory)
    factoryOf(TabsThemeData::Factory)
    factoryOf(MaterialThemeData::Factory)
    factoryOf(GameItemThemeData::Factory)
    // The dimensions factories are registered next to the list factories that pair with them;
    // registration order does not matter to Koin, since definitions are resolved lazily on first
    // request.
    factoryOf(HomeRecentlyPlayedDimensionsThemeData::Factory)
    factoryOf(HomeRecentlyPlayedThemeData::Factory)
    factoryOf(HomeShortBundlesDimensionsThemeData::Factory)
    factoryOf(HomeShortBundlesThemeData::Factory)
    factoryOf(HomeFeaturedDimensionsThemeData::Factory)
    factoryOf(HomeNewsItemsThemeData::Factory)
    factoryOf(HomeNewsItemDimensionsThemeData::Factory)
    factoryOf(HomeFeaturedThemeData::Factory)
    factoryOf(HomePlaylistsThemeData::Factory)
    factoryOf(DetailPageThemeData::Factory)
    factoryOf(BundlePageThemeData::Factory)
    factoryOf(CtaThemeData::Factory)
    factoryOf(DividerThemeData::Factory)
    factoryOf(SkeletonThemeData::Factory)
    factoryOf(GameStateThemeData::Factory)
    factoryOf(DialogThemeData::Factory)
    factoryOf(CarouselChipsThemeData::Factory)
    factoryOf(SpotlightThemeData::Factory)
    factoryOf(SectionThemeData::Factory)
    factoryOf(PushThemeData::Factory)
    factoryOf(DynamicBundleThemeData::Factory)
    factoryOf(CoachMarkThemeData::Factory)
    // ThemeDataFactoryDefinition looks up the theme data factories registered above when it runs;
    // each of those must stay registered in this module or that lookup fails at runtime.
    factory<ThemeDataFactory>(definition = ThemeDataFactoryDefinition())
    // ThemeDataProvider is built through factoryOf, so its constructor dependencies, such as
    // ThemeDataFactory, come from the bindings above.
    factoryOf(::ThemeDataProvider)
}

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
