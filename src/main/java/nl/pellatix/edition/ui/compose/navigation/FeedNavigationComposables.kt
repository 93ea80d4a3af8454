package nl.pellatix.edition.ui.compose.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.FeedType
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.feed.FeedScreen
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

fun NavGraphBuilder.feedSectionComposable(
    parentScreen: NavigationRoute = NavigationRoute.Today,
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val route = NavigationRoute.FeedSection.route
    composable(
        route = "$parentScreen/$route/{sectionPath}?feedTitle={feedTitle}",
        arguments = listOf(
            navArgument("sectionPath") { 
                type = NavType.StringType
            },
            navArgument("feedTitle") {
                type = NavType.StringType
                // Making feedTitle nullable with a null default lets a caller navigate without the
                // query part; a non-nullable string argument would need a non-null default to be
                // omitted.
                nullable = true
                defaultValue = null
            }
        )
    ) { backStackEntry: NavBackStackEntry ->
        val args = backStackEntry.arguments
        // sectionPath is a required path segment, so a null here would only come from missing
        // arguments; orEmpty() keeps the value non-null.
        val sectionPath = args?.getString("sectionPath").orEmpty()
        // A missing feedTitle arrives as null and becomes "", so FeedSection always gets a
        // non-null title.
        val title = args?.getString("feedTitle").orEmpty()
        val feedType = FeedType.FeedSection(
            sectionPath = sectionPath,
            sectionTitle = title,
        )
        FeedScreen(
            feedType = feedType,
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = { onNavigationEvent(it) },
            onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        )
    }
}

// Generic composable for FeedList
fun NavGraphBuilder.feedListComposable(
    parentScreen: NavigationRoute = NavigationRoute.Today,
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
) {
    val route = NavigationRoute.FeedList.route
    composable(
        route = "$parentScreen/$route/{listPath}?feedTitle={feedTitle}",
        arguments = listOf(
            navArgument("listPath") { 
                type = NavType.StringType
            },
            navArgument("feedTitle") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        )
    ) { backStackEntry: NavBackStackEntry ->
        val args = backStackEntry.arguments
        val listPath = args?.getString("listPath").orEmpty()
        // An absent feedTitle becomes "" rather than null.
        val title = args?.getString("feedTitle").orEmpty()
        val feedType = FeedType.FeedList(
            listPath = listPath,
            listTitle = title,
        )
        FeedScreen(
            feedType = feedType,
            feedSetupDelegateProvider = feedSetupDelegateProvider,
            onNavigationEvent = { onNavigationEvent(it) },
            onNavigateToPaywallEvent = onNavigateToPaywallEvent,
        )
    }
}
