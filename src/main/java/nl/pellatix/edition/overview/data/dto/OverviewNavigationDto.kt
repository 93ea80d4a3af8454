package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

/**
 * Navigation for an overview page. selectedIndex is meant to point into items.
 */
@Serializable
data class OverviewNavigationDto(
        val title: String,
        val selectedIndex: Int,
        val items: List<NavigationItemDto>
) {
    @Serializable
    data class NavigationItemDto(
            val title: String,
            val urlPath: String
    )
}
