package nl.pellatix.edition.navigation

import androidx.navigation.NavOptionsBuilder

fun NavOptionsBuilder.clearBackStackToLevel(
    isRootLevel: Boolean = false,
    rootRoute: String = NavigationRoute.Today.route,
    withPreservingState: Boolean = false,
) {
    // Pops everything above the root route, and the root itself when isRootLevel is true, before
    // navigating; withPreservingState saves the popped state and restores it on return.
    popUpTo(rootRoute) {
        inclusive = isRootLevel
        saveState = withPreservingState
    }
    launchSingleTop = true
    restoreState = withPreservingState
}
