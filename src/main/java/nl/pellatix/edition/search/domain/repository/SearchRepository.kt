package nl.pellatix.edition.search.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.search.domain.model.SearchResult

interface SearchRepository {
    /**
     * Implementations return either a SearchResult or a DomainError wrapped in ResultOf, rather
     * than throwing, for at most count hits.
     */
    suspend fun search(query: String, count: Int): ResultOf<SearchResult, out DomainError>
}
