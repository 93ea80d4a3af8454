package nl.pellatix.edition.navigation

import androidx.navigation.NavOptionsBuilder

fun NavOptionsBuilder.clearBackStackToLevel(
    isRootLevel: Boolean = false,
    rootRoute: String = NavigationRoute.Today.route
) {
    // Pops everything above the root route, and the root itself when isRootLevel is true, before
    // navigating.
    popUpTo(rootRoute) {
        inclusive = isRootLevel
    }
    launchSingleTop = true
}
