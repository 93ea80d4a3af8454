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
 * Adds the TV guide section as a nested graph, so its feed and search screen form their own back
 * stack under the graph's route.
 */
fun NavGraphBuilder.tvGuideGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
    // Entering through the graph route opens the bare TvGuide route first, because that is the
    // start destination.
    navigation(
        route = NavigationRoute.Graph(NavigationRoute.TvGuide).route,
        startDestination = NavigationRoute.TvGuide.route
    ) {
        composable(route = NavigationRoute.TvGuide.route) {
            FeedScreen(
                feedType = FeedType.TvGuide,
                feedSetupDelegateProvider = feedSetupDelegateProvider,
                onNavigationEvent = { onNavigationEvent(it) },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }
        // Prefixing with the TvGuide route keeps this search destination from colliding with the
        // Specials one, which uses the same search suffix.
        composable(route = "${NavigationRoute.TvGuide.route}/${NavigationRoute.Search.route}") {
            SearchScreen({ onNavigationEvent(it) })
        }
    }
}
