package nl.pellatix.edition.search.data.repository

import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.edition.search.data.datasource.remote.convert.toModel
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.domain.repository.SearchRepository

class SearchRepositoryImpl(
    private val searchApi: SearchApi,
) : SearchRepository {

    /**
     * Any exception thrown by the API call is turned into a failed result rather than rethrown,
     * then mapped to a general domain error.
     */
    override suspend fun search(query: String, count: Int): ResultOf<SearchResult, DomainError> {
        // The network call runs on the IO dispatcher; mapping to the domain model happens after
        // returning to the caller's context.
        return withContext(Coroutines.IO) {
            searchApi.search(
                query = query,
                count = count,
            )
        }.toResultOf()
            .map { searchResultEntity -> searchResultEntity.toModel() }
            .mapError { throwable -> throwable.generateGeneralDomainError() }
    }
}
