package nl.pellatix.edition.navigation

import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Each route string must stay unique, because toNavigationEvent matches on it.
 */
sealed class NavigationRoute(
    val route: String
) {

    data object Today : NavigationRoute("Today")
    data object Edition : NavigationRoute("Edition")
    data object Sections : NavigationRoute("Sections")
    data object JustIn : NavigationRoute("JustIn")
    data object Popular : NavigationRoute("Popular")
    data object Bookmarks : NavigationRoute("Bookmarks")
    data object Overview : NavigationRoute("Overview")
    data object FeedList : NavigationRoute("FeedList")
    /**
     * The route string "FeedSections" differs from the object name. It has no case in
     * toNavigationEvent, so it maps to Today.
     */
    data object FeedSection : NavigationRoute("FeedSections")
    data object Search : NavigationRoute("Search")
    data object TvGuide : NavigationRoute("TvGuide")
    data object Specials : NavigationRoute("Specials")

    /**
     * The route is the start destination's route plus "Graph", e.g. Graph(Edition) has route
     * "EditionGraph". toNavigationEvent strips that suffix to map a graph like its start
     * destination.
     */
    data class Graph(private val startDestination: NavigationRoute) : NavigationRoute(
        startDestination.route + "Graph"
    )

    // Graph routes are mapped by the route of their start destination; unknown routes fall back to Today.
    fun NavigationRoute.toNavigationEvent() = when (if (this is Graph) route.removeSuffix("Graph") else route) {
        /**
         * The Edition event always carries null arguments.
         */
        Edition.route -> NavigationEvent.Edition(EditionNavigationArgs(null))
        Sections.route -> NavigationEvent.Sections
        Specials.route -> NavigationEvent.Specials
        JustIn.route -> NavigationEvent.JustIn
        Popular.route -> NavigationEvent.Popular
        TvGuide.route -> NavigationEvent.TvGuide
        else -> NavigationEvent.Today
    }
}
