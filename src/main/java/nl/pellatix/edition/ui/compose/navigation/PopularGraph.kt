package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.SearchScreen
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

/**
 * Registers the Popular tab as its own nested graph holding the feed and its search screen.
 */
fun NavGraphBuilder.popularGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: ((NavigationEvent) -> Unit),
    onNavigateToPaywallEvent: ((PayWallRouter.Destination) -> Unit),
) {
    // The nested graph is registered under the Graph route, so navigating to that route opens the
    // Popular feed first as its start destination.
    navigation(
        startDestination = NavigationRoute.Popular.route,
        route = NavigationRoute.Graph(NavigationRoute.Popular).route,
    ) {
        composable(route = NavigationRoute.Popular.route) {
            FeedScreen(
                feedType = FeedType.Popular,
                feedSetupDelegateProvider = feedSetupDelegateProvider,
                onNavigationEvent = onNavigationEvent,
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // The search route is prefixed with the Popular route so it stays distinct from the search
        // destination in the Sections graph and sits inside this graph.
        composable(route = "${NavigationRoute.Popular.route}/${NavigationRoute.Search.route}") {
            SearchScreen(onNavigationEvent)
        }
    }
}
