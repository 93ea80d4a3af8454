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

internal fun NavGraphBuilder.justInGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // Nested graph with its own route so the JustIn tab can be navigated to as a whole; entering
    // it lands on the feed screen.
    navigation(
        startDestination = NavigationRoute.JustIn.route,
        route = NavigationRoute.Graph(NavigationRoute.JustIn).route
    ) {
        composable(NavigationRoute.JustIn.route) {
            FeedScreen(
                feedType = FeedType.JustIn,
                feedSetupDelegateProvider = feedSetupDelegateProvider,
                onNavigationEvent = { onNavigationEvent(it) },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent,
            )
        }
        // The search route is prefixed with the JustIn route, so routeBase resolves to the JustIn
        // route while search is open.
        composable("${NavigationRoute.JustIn.route}/${NavigationRoute.Search.route}") {
            SearchScreen(
                onNavigationEvent = { onNavigationEvent(it) }
            )
        }
    }
}
