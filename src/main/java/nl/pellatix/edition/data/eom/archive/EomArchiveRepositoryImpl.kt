package nl.pellatix.edition.data.eom.archive

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import nl.pellatix.domain.entity.MobileEditionInfo
import nl.pellatix.domain.eom.archive.repository.EomArchiveRepository
import nl.pellatix.network.api.edition.FetchEomArchiveApi

class EomArchiveRepositoryImpl(
    private val fetchEomArchiveApi: FetchEomArchiveApi,
    private val dispatcher: CoroutineContext,
) : EomArchiveRepository {

    /**
     * Moves the fetch onto the injected dispatcher and returns its Result unchanged.
     */
    override suspend fun getArchive(): Result<List<MobileEditionInfo>> {
        return withContext(dispatcher) {
            fetchEomArchiveApi.fetchEditionArchive()
        }
    }
}
