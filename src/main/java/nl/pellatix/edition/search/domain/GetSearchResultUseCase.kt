package nl.pellatix.edition.search.domain

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.domain.repository.SearchRepository

/**
 * Forwards to the repository unchanged; no validation of query or count happens here.
 */
class GetSearchResultUseCase @Inject constructor(
    private val repository: SearchRepository,
) {
    suspend operator fun invoke(query: String, count: Int): ResultOf<SearchResult, DomainError> {
        return repository.search(query, count)
    }
}
