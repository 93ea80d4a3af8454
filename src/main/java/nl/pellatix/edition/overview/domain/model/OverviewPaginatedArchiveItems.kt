/*
 * Domain page of archive items, with the same fields as the archive DTO.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewPaginatedArchiveItems(
    val contentItems: List<OverviewPageContentItem>,
    val hasNextPage: Boolean,
    val page: Int,
)
