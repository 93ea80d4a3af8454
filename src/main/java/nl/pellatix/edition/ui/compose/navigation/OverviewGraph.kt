package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.pager.OverviewPager

fun NavGraphBuilder.overviewGraph(
    parentScreen: NavigationRoute,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    // The route embeds parentScreen through its toString(), so each parent gives its own overview
    // route. Both arguments are path segments: a urlPath containing "/" must be encoded before
    // navigating, or the route will not match.
    composable(
        route = "$parentScreen/${NavigationRoute.Overview.route}/{urlPath}/{title}",
        arguments = listOf(
            navArgument("urlPath") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType; nullable = true }
        )
    ) {
        // The arguments are not read here, so OverviewPager gets them by its own means.
        OverviewPager(onNavigationEvent)
    }
}
