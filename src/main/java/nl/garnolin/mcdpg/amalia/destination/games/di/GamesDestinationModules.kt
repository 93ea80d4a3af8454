package nl.garnolin.mcdpg.amalia.destination.games.di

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
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module providing factories for the theme data classes,
 * the [ThemeDataFactory] and the [ThemeDataProvider].
 */
internal val themeModule = module {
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
    // ThemeDataFactory receives the Koin scope itself rather than resolved dependencies, so it can
    // look up the theme data factories registered above when it runs; each of those must stay
    // registered in this module or that lookup fails at runtime.
    factory { ThemeDataFactory(this) }
    // ThemeDataProvider is built through factoryOf, so its constructor dependencies, such as
    // ThemeDataFactory, come from the bindings above.
    factoryOf(::ThemeDataProvider)
}
