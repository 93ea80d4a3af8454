package nl.pellatix.edition.viewmodel

import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The icon is an Int, presumably a drawable resource id; the label resolves lazily through
 * resources.
 */
data class BottomBarItemViewData(
    val type: BottomBarItemType,
    val icon: Int,
    val label: ViewDataString,
    val route: NavigationRoute,
)
