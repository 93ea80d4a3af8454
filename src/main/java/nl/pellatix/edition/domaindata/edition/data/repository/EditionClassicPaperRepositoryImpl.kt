package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.mapErrorSuspend
import nl.pellatix.domain.base.mapSuspend
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domaindata.edition.data.converters.InternalStorageFileStateMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository

/**
 * Implements EditionClassicPaperRepository by delegating storage to ClassicPaperDataSource and
 * network access to PapersApi.
 */
class EditionClassicPaperRepositoryImpl @Inject constructor(
    private val papersApi: PapersApi,
    private val classicPaperDataSource: ClassicPaperDataSource,
    private val internalStorageFileStateMapper: InternalStorageFileStateMapper,
) : EditionClassicPaperRepository {
    /**
     * The flow is cold: each collection starts a new download request. A failed request emits a
     * single Failed state and ends; a successful one forwards every state the mapper produces for
     * the file save.
     */
    override fun downloadClassicPaper(newspaperId: String): Flow<ClassicPaperDownloadState> = flow {
        papersApi.downloadClassicPaperFile(newspaperId)
            .toResultOf()
            .mapErrorSuspend {
                // Runs only on the error branch, so Failed is never followed by a save.
                emit(ClassicPaperDownloadState.Failed(generateGeneralDomainError(it)))
            }
            .mapSuspend { responseBody ->
                emitAll(
                    internalStorageFileStateMapper(
                        classicPaperDataSource.saveResponseBodyToFile(responseBody, newspaperId)
                    )
                )
            }
    }

    /**
     * Reports only what the data source holds locally; no network request is made.
     */
    override suspend fun classicPaperExist(newspaperId: String): Boolean {
        return classicPaperDataSource.newspaperExists(newspaperId)
    }

    override fun saveLastStoredClassicPaperId(classicPaperId: String) {
        return classicPaperDataSource.saveLastStoredClassicPaperId(classicPaperId)
    }
}
