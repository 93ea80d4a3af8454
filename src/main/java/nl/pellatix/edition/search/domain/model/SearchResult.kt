package nl.pellatix.edition.search.domain.model

/**
 * Only results is readable outside; the paging fields are kept for equality and copying.
 */
data class SearchResult(
    private val query: String,
    val results: List<SearchResultHit>,
    private val nrOfHits: Int,
    private val nrOfPages: Int,
    private val currentPage: Int,
)
