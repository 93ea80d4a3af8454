package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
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

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [ThemeDataFactory] with all dependencies resolved from the Koin scope.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class ThemeDataFactoryDefinition : (Scope, ParametersHolder) -> ThemeDataFactory {

    /**
     * Resolves every per-component `ThemeData.Factory` from Koin and assembles
     * them into a single [ThemeDataFactory].
     *
     * @param scope the current Koin [Scope] used to resolve each factory.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [ThemeDataFactory] built from all registered component factories.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeDataFactory {
        // Each lookup throws if no definition for that factory type is registered in the scope, so
        // adding a parameter to ThemeDataFactory needs a matching Koin registration, or every
        // resolution of this definition fails at runtime. Lookups run in declaration order, which
        // only matters for which missing definition is reported first.
        val bundlePageThemeDataFactory = scope.get<BundlePageThemeData.Factory>()
        val carouselChipsThemeDataFactory = scope.get<CarouselChipsThemeData.Factory>()
        val ctaThemeDataFactory = scope.get<CtaThemeData.Factory>()
        val detailPageThemeDataFactory = scope.get<DetailPageThemeData.Factory>()
        val dialogThemeDataFactory = scope.get<DialogThemeData.Factory>()
        val dividerThemeDataFactory = scope.get<DividerThemeData.Factory>()
        val gameItemThemeDataFactory = scope.get<GameItemThemeData.Factory>()
        val gameStateThemeDataFactory = scope.get<GameStateThemeData.Factory>()
        val homeFeaturedThemeDataFactory = scope.get<HomeFeaturedThemeData.Factory>()
        val homeNewsItemsThemeDataFactory = scope.get<HomeNewsItemsThemeData.Factory>()
        val homePlaylistsThemeDataFactory = scope.get<HomePlaylistsThemeData.Factory>()
        val homeRecentlyPlayedThemeDataFactory = scope.get<HomeRecentlyPlayedThemeData.Factory>()
        val homeShortBundlesThemeDataFactory = scope.get<HomeShortBundlesThemeData.Factory>()
        val materialThemeDataFactory = scope.get<MaterialThemeData.Factory>()
        val pushThemeDataFactory = scope.get<PushThemeData.Factory>()
        val sectionThemeDataFactory = scope.get<SectionThemeData.Factory>()
        val skeletonThemeDataFactory = scope.get<SkeletonThemeData.Factory>()
        val spotlightThemeDataFactory = scope.get<SpotlightThemeData.Factory>()
        val tabsThemeDataFactory = scope.get<TabsThemeData.Factory>()
        val toolbarThemeDataFactory = scope.get<ToolbarThemeData.Factory>()
        // The local and constructor name differ from the resolved type,
        // DynamicBundleThemeData.Factory. Keep the type argument explicit, because the variable is
        // never typed elsewhere and Koin resolves by the reified type alone.
        val bundleScreenDynamicTouchpointThemeDataFactory =
            scope.get<DynamicBundleThemeData.Factory>()
        val coachMarkThemeDataFactory = scope.get<CoachMarkThemeData.Factory>()
        // Arguments are passed by name, so their order here need not match the constructor.
        // Several home-list factories are passed under shorter parameter names, for example
        // homeRecentlyPlayedThemeDataFactory becomes recentlyPlayedThemeDataFactory, and renaming
        // either side must keep each pairing intact.
        return ThemeDataFactory(
            toolbarThemeDataFactory = toolbarThemeDataFactory,
            tabsThemeDataFactory = tabsThemeDataFactory,
            materialThemeDataFactory = materialThemeDataFactory,
            gameItemThemeDataFactory = gameItemThemeDataFactory,
            homeRecentlyPlayedThemeDataFactory = homeRecentlyPlayedThemeDataFactory,
            homeNewsItemsThemeDataFactory = homeNewsItemsThemeDataFactory,
            homePlaylistsThemeDataFactory = homePlaylistsThemeDataFactory,
            homeFeaturedThemeDataFactory = homeFeaturedThemeDataFactory,
            ctaThemeDataFactory = ctaThemeDataFactory,
            dividerThemeDataFactory = dividerThemeDataFactory,
            skeletonThemeDataFactory = skeletonThemeDataFactory,
            gameStateThemeDataFactory = gameStateThemeDataFactory,
            dialogThemeDataFactory = dialogThemeDataFactory,
            carouselChipsThemeDataFactory = carouselChipsThemeDataFactory,
            spotlightThemeDataFactory = spotlightThemeDataFactory,
            sectionThemeDataFactory = sectionThemeDataFactory,
            detailPageThemeDataFactory = detailPageThemeDataFactory,
            bundlePageThemeDataFactory = bundlePageThemeDataFactory,
            homeShortBundlesThemeDataFactory = homeShortBundlesThemeDataFactory,
            pushThemeDataFactory = pushThemeDataFactory,
            dynamicBundleThemeDataFactory = bundleScreenDynamicTouchpointThemeDataFactory,
            coachMarkThemeDataFactory = coachMarkThemeDataFactory
        )
    }
}
