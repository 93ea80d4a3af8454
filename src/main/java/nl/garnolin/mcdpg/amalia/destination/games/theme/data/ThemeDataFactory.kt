package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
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

/**
 * Builds the full ThemeData for one games destination theme by handing each component factory only
 * the slices of the theme it reads. Being a data class, two instances holding equal factories
 * compare equal.
 */
internal data class ThemeDataFactory(
    private val toolbarThemeDataFactory: ToolbarThemeData.Factory,
    private val tabsThemeDataFactory: TabsThemeData.Factory,
    private val materialThemeDataFactory: MaterialThemeData.Factory,
    private val gameItemThemeDataFactory: GameItemThemeData.Factory,
    private val homeRecentlyPlayedThemeDataFactory: HomeRecentlyPlayedThemeData.Factory,
    private val homeNewsItemsThemeDataFactory: HomeNewsItemsThemeData.Factory,
    private val homePlaylistsThemeDataFactory: HomePlaylistsThemeData.Factory,
    private val homeFeaturedThemeDataFactory: HomeFeaturedThemeData.Factory,
    private val ctaThemeDataFactory: CtaThemeData.Factory,
    private val dividerThemeDataFactory: DividerThemeData.Factory,
    private val skeletonThemeDataFactory: SkeletonThemeData.Factory,
    private val gameStateThemeDataFactory: GameStateThemeData.Factory,
    private val dialogThemeDataFactory: DialogThemeData.Factory,
    private val carouselChipsThemeDataFactory: CarouselChipsThemeData.Factory,
    private val spotlightThemeDataFactory: SpotlightThemeData.Factory,
    private val sectionThemeDataFactory: SectionThemeData.Factory,
    private val detailPageThemeDataFactory: DetailPageThemeData.Factory,
    private val bundlePageThemeDataFactory: BundlePageThemeData.Factory,
    private val homeShortBundlesThemeDataFactory: HomeShortBundlesThemeData.Factory,
    private val pushThemeDataFactory: PushThemeData.Factory,
    private val dynamicBundleThemeDataFactory: DynamicBundleThemeData.Factory,
    private val coachMarkThemeDataFactory: CoachMarkThemeData.Factory,
) {
    // Maps a single GamesDestinationTheme to a ThemeData. Every value comes from the given theme
    // or from factories with fixed output, so the same theme and factories yield the same inputs
    // to every create call.
    fun createThemeData(
        theme: MCDPGGamesDestinationThemes.GamesDestinationTheme
    ): ThemeData {
        // Supplies the color palette shared by the components below
        val paletteThemeData = materialThemeDataFactory.create(
            themeType = theme.type,
            branding = theme.branding
        )
        // The palette is built before this call because the recently played, divider, dialog,
        // carousel chips and spotlight components read paletteThemeData.colors. All five receive
        // that one instance, so they share a single set of colors. The detail page, bundle page,
        // playlists, featured and short bundles factories take no theme input, so their data is
        // the same for every theme. Push data depends on theme.push alone. The dynamic bundle
        // reads only the dynamicBundle part of theme.dynamicTouchPoint. CTA and section use
        // different button groups: CTA takes theme.buttons.cta and section takes
        // theme.buttons.link, while the dialog receives all of theme.buttons.
        return ThemeData(
            material = materialThemeDataFactory.create(
                themeType = theme.type,
                branding = theme.branding
            ),
            toolbar = toolbarThemeDataFactory.create(
                branding = theme.branding,
                typography = theme.typography,
                toolbar = theme.toolbar,
                feedback = theme.feedback
            ),
            tabs = tabsThemeDataFactory.create(
                typography = theme.typography,
                tabs = theme.tabs
            ),
            gameItem = gameItemThemeDataFactory.create(
                typography = theme.typography,
                premiumLabels = theme.premiumLabels
            ),
            homeRecentlyPlayed = homeRecentlyPlayedThemeDataFactory.create(
                themeType = theme.type,
                materialColors = paletteThemeData.colors
            ),
            cta = ctaThemeDataFactory.create(
                typography = theme.typography,
                cta = theme.buttons.cta
            ),
            divider = dividerThemeDataFactory.create(
                colors = paletteThemeData.colors
            ),
            skeleton = skeletonThemeDataFactory.create(
                themeType = theme.type
            ),
            gameState = gameStateThemeDataFactory.create(
                themeType = theme.type,
                typography = theme.typography
            ),
            dialog = dialogThemeDataFactory.create(
                branding = theme.branding,
                typography = theme.typography,
                buttons = theme.buttons,
                feedback = theme.feedback,
                colors = paletteThemeData.colors,
            ),
            carouselChips = carouselChipsThemeDataFactory.create(
                colors = paletteThemeData.colors,
                typography = theme.typography,
            ),
            spotlight = spotlightThemeDataFactory.create(
                colors = paletteThemeData.colors,
                typography = theme.typography,
                spotlight = theme.spotlight
            ),
            section = sectionThemeDataFactory.create(
                typography = theme.typography,
                linkButton = theme.buttons.link,
            ),
            detailPage = detailPageThemeDataFactory.create(),
            bundlePage = bundlePageThemeDataFactory.create(),
            homePlaylists = homePlaylistsThemeDataFactory.create(),
            homeFeatured = homeFeaturedThemeDataFactory.create(),
            homeGameBundles = homeShortBundlesThemeDataFactory.create(),
            push = pushThemeDataFactory.create(theme.push),
            homeNewsItems = homeNewsItemsThemeDataFactory.create(
                branding = theme.branding,
                typography = theme.typography
            ),
            dynamicBundle = dynamicBundleThemeDataFactory.create(
                branding = theme.branding,
                typography = theme.typography,
                premiumLabels = theme.premiumLabels,
                dynamicBundle = theme.dynamicTouchPoint.dynamicBundle
            ),
            coachMark = coachMarkThemeDataFactory.create(
                coachMark = theme.coachMark,
                typography = theme.typography
            )
        )
    }
}
