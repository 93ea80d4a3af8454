/*
 * Serialized page of archive items, with its page number and whether another page follows.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPaginatedArchiveItemsDto(
    val contentItems: List<OverviewPageContentItemDto>,
    val hasNextPage: Boolean,
    val page: Int,
)
