package nl.pellatix.edition.ui.components.bottomnav

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import nl.pellatix.edition.R
import nl.pellatix.edition.navigation.NavigationRoute

/**
 * icon points to a raw resource (a Lottie animation), not a drawable, so it must be loaded through
 * a Lottie composition.
 */
sealed class BottomBarItem(
    @RawRes val icon: Int,
    @StringRes val label: Int,
    val screenRoute: NavigationRoute,
) {
    data object Edition : BottomBarItem(
        icon = R.raw.lottie_icon_edition,
        label = R.string.SectionList_editionLandingPage_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.Edition),
    )
    data object JustIn : BottomBarItem(
        icon = R.raw.lottie_icon_just_in,
        label = R.string.LiveViewer_justIn_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.JustIn),
    )
    data object TvGuide : BottomBarItem(
        icon = R.raw.lottie_icon_tv_guide,
        label = R.string.LiveViewer_tvGuide_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.TvGuide),
    )
    /**
     * Today routes straight to NavigationRoute.Today, while every other item wraps its destination
     * in NavigationRoute.Graph. Code that matches routes must handle both shapes.
     */
    data object Today : BottomBarItem(
        icon = R.raw.lottie_icon_today,
        label = R.string.LiveViewer_today_alternativeTitle,
        screenRoute = NavigationRoute.Today,
    )
    data object Popular : BottomBarItem(
        icon = R.raw.lottie_icon_popular,
        label = R.string.LiveViewer_popular_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.Popular),
    )
    data object Specials : BottomBarItem(
        icon = R.raw.lottie_icon_specials,
        label = R.string.LiveViewer_specials_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.Specials),
    )
    /**
     * Sections reuses the LiveFeed title string, while the other items use LiveViewer or
     * SectionList strings.
     */
    data object Sections : BottomBarItem(
        icon = R.raw.lottie_icon_sections,
        label = R.string.LiveFeed_sections_title,
        screenRoute = NavigationRoute.Graph(NavigationRoute.Sections),
    )
}
