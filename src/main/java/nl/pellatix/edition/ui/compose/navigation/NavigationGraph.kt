package nl.pellatix.edition.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.SearchScreen
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

/**
 * Hosts every top-level destination; callers must pass a NavHostController that is not already
 * bound to another NavHost.
 */
@Composable
internal fun NavigationGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    isNewEditionEnabled: () -> Boolean,
    navController: NavHostController,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    // The start destination must be one of the routes registered below, or NavHost fails when it
    // builds the graph.
    NavHost(
        navController = navController,
        startDestination = NavigationRoute.Today.route
    ) {
        composable(NavigationRoute.Today.route) {
            FeedScreen(
                feedType = FeedType.Today,
                feedSetupDelegateProvider = feedSetupDelegateProvider,
                onNavigationEvent = { onNavigationEvent(it) },
                onNavigateToPaywallEvent = onNavigateToPaywallEvent
            )
        }

        // The flag is read once while the graph is built, so a later change to it only takes
        // effect when this graph is rebuilt.
        editionGraph(
            isNewEditionEnabled = isNewEditionEnabled(),
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        justInGraph(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        specialsGraph(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        popularGraph(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        tvGuideGraph(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        sectionsGraph(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        // Search is nested under the Today route string, so it must stay distinct from every other
        // registered route; a duplicate route replaces the earlier destination.
        composable("${NavigationRoute.Today.route}/${NavigationRoute.Search.route}") {
            SearchScreen({ onNavigationEvent(it) })
        }

        // Registered after the feature graphs; each route string must be unique across the whole
        // graph.
        feedSectionComposable(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )

        feedListComposable(
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = onNavigationEvent,
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )
    }
}
