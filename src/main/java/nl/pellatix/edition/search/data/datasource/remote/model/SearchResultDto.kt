package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to zero hits, zero pages and page 0.
 */
@Serializable
data class SearchResultDto(
    val query: String = "",
    val results: List<SearchResultHitDto> = emptyList(),
    val nrOfHits: Int = 0,
    val nrOfPages: Int = 0,
    val currentPage: Int = 0
)
