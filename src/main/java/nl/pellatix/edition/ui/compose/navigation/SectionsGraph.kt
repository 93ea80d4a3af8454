package nl.pellatix.edition.ui.compose.navigation

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import nl.pellatix.edition.bookmark.ui.BookmarksScreen
import nl.pellatix.edition.feature.sections.ui.SectionsScreen
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.search.ui.SearchScreen
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider

fun NavGraphBuilder.sectionsGraph(
    feedSetupDelegateProvider: FeedSetupDelegateProvider,
    onNavigationEvent: ((NavigationEvent) -> Unit),
    onNavigateToPaywallEvent: ((PayWallRouter.Destination) -> Unit),
) {
    // Navigating to the Graph route lands on the sections list, which is the start destination.
    navigation(
        startDestination = NavigationRoute.Sections.route,
        route = NavigationRoute.Graph(NavigationRoute.Sections).route,
    ) {
        composable(route = NavigationRoute.Sections.route) {
            SectionsScreen(
                stringResource(R.string.SectionList_puzzles_title),
                onNavigationEvent
            )
        }

        composable(NavigationRoute.Bookmarks.route) {
            BookmarksScreen(onNavigationEvent)
        }

        // The Sections prefix keeps this search route from clashing with the Popular graph's
        // search route, since both share the search segment.
        composable(route = "${NavigationRoute.Sections.route}/${NavigationRoute.Search.route}") {
            SearchScreen(onNavigationEvent)
        }

        // The feed, overview and feed list destinations are all tied to the Sections route, so
        // they are added under this graph rather than as top-level routes.
        feedSectionComposable(
            NavigationRoute.Sections,
            feedSetupDelegateProvider,
            onNavigationEvent,
            onNavigateToPaywallEvent
        )

        overviewGraph(NavigationRoute.Sections, onNavigationEvent)

        feedListComposable(
            NavigationRoute.Sections,
            feedSetupDelegateProvider,
            onNavigationEvent,
            onNavigateToPaywallEvent
        )
    }
}
