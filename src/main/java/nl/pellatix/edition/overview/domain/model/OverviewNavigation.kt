package nl.pellatix.edition.overview.domain.model

/**
 * Navigation items of an overview, with the index of the selected item.
 */
data class OverviewNavigation(
    val title: String,
    val selectedIndex: Int,
    val items: List<NavigationItem>,
) {

    /**
     * One selectable entry; urlPath can be passed back to getOverviewNavigation or
     * getOverviewPage.
     */
    data class NavigationItem(
        val title: String,
        val urlPath: String,
    )
}
