package nl.pellatix.edition.domaindata.legacy.edition.data.repository

import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.common.extensions.mutable
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.mapSuspend
import nl.pellatix.domain.base.success
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domaindata.legacy.edition.data.PdfImageDataSource
import nl.pellatix.edition.domaindata.legacy.edition.data.converters.toModel
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.EditionApi
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionDto
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import nl.pellatix.edition.foundation.coroutines.Coroutines

@Singleton
class MobileEditionRepositoryImpl @Inject constructor(
    private val editionApi: EditionApi,
    private val pdfImageDataSource: PdfImageDataSource,
) : MobileEditionRepository {

    /**
     * Starts as a successful Initial so collectors get a value before any edition is selected.
     */
    override val selectedEdition: StateFlow<ResultOf<EditionResult, EditionResult.Error>> =
        MutableStateFlow<ResultOf<EditionResult, EditionResult.Error>>(EditionResult.Initial.success())

    /**
     * Unlike selectEditionById, no Loading is emitted here; the flow keeps its previous value
     * until the fetch finishes.
     */
    override suspend fun selectLatestEdition() {
        selectedEdition.mutable().emit(getEdition())
    }

    override suspend fun selectEditionById(id: String) {
        // Loading is emitted before the request so collectors can show progress for this id; the
        // fetch result then replaces it.
        selectedEdition.mutable().emit(EditionResult.Loading(id).success())
        selectedEdition.mutable().emit(getEdition(id))
    }

    override suspend fun getEdition(
        id: String,
    ): ResultOf<EditionResult.Success, EditionResult.Error> {
        val response = editionApi.getEdition(id)
        return response.toDomainResponse(id)
    }

    override suspend fun getCnvCover(url: String): ResultOf<File, DomainError> =
        withContext(Coroutines.IO) {
            pdfImageDataSource.downloadPdf(url)
        }

    /**
     * Success maps the DTO to the model and failure to a general domain error.
     */
    private suspend fun Result<EditionDto>.toDomainResponse(editionId: String) = toResultOf()
        .mapSuspend {
            EditionResult.Success(it.toModel())
        }
        .mapError {
            // Every failure is wrapped with the requested id, so an Error still says which edition
            // failed.
            EditionResult.Error(editionId, it.generateGeneralDomainError())
        }
}
