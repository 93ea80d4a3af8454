package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.SearchScreen
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

/**
 * Adds the Specials section as a nested graph, so the feed and its search screen share one back
 * stack and can be reached through the graph's own route.
 */
fun NavGraphBuilder.specialsGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
    // The graph route wraps NavigationRoute.Specials, and the start destination is the bare
    // Specials route, so entering the graph opens the feed first.
    navigation(
        route = NavigationRoute.Graph(NavigationRoute.Specials).route,
        startDestination = NavigationRoute.Specials.route
    ) {
        composable(route = NavigationRoute.Specials.route) {
            FeedScreen(
                feedType = FeedType.Specials,
                feedSetupDelegateProvider = feedSetupDelegateProvider,
                onNavigationEvent = { onNavigationEvent(it) },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }
        // The search route is prefixed with the Specials route, which keeps it distinct from the
        // search destination in other sections even though both screens are the same.
        composable(route = "${NavigationRoute.Specials.route}/${NavigationRoute.Search.route}") {
            SearchScreen({ onNavigationEvent(it) })
        }
    }
}
