package nl.pellatix.edition.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.SearchScreen
import nl.pellatix.edition.temptation.presentation.PayWallRouter

fun NavGraphBuilder.editionGraph(
    isNewEditionEnabled: Boolean,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    navigation(
        startDestination = NavigationRoute.Edition.route,
        route = NavigationRoute.Graph(NavigationRoute.Edition).route,
    ) {
        // The parameterised route is registered alongside the bare route, so both "edition" and
        // "edition/{toggle}?editionId=..." resolve to the same screen; the bare route stays the
        // start destination.
        composable(
            route = NavigationRoute.Edition.route + "/{editionInitToggle}?editionId={editionId}",
            arguments = listOf(
                navArgument("editionId") {
                    // Query argument, so it may be left out entirely; it is then read as null.
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null

                },
                navArgument("editionInitToggle") {
                    // Required path argument; a value that doesn't match an
                    // EditionInitialToggleState constant fails to parse, so the route won't
                    // resolve.
                    type = NavType.EnumType(EditionInitialToggleState::class.java)

                }
            ),
        ) { EditionScreen(isNewEditionEnabled, onNavigationEvent, onNavigateToPaywallEvent) }
        composable(NavigationRoute.Edition.route) {
            EditionScreen(isNewEditionEnabled, onNavigationEvent, onNavigateToPaywallEvent)
        }
        composable(NavigationRoute.Edition.route + "/" + NavigationRoute.Search.route) {
            SearchScreen(onNavigationEvent = { onNavigationEvent(it) })
        }
    }
}

@Composable
private fun EditionScreen(
    isNewEditionEnabled: Boolean,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
    // The flag is read on every composition, so a changed value swaps the whole screen
    // implementation and drops its state.
    if (isNewEditionEnabled) {
        // Fully qualified because the wrapper shares the name EditionScreen with both
        // implementations.
        nl.pellatix.edition.feature.edition.edition.EditionScreen(
            onNavigationEvent = { onNavigationEvent(it) },
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )
    } else {
        nl.pellatix.edition.feature.legacy.edition.EditionScreen(
            onNavigationEvent = { onNavigationEvent(it) },
            onNavigateToPaywallEvent = onNavigateToPaywallEvent
        )
    }
}
