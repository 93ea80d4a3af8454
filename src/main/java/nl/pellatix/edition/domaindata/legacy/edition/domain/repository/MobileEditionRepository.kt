package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import java.io.File
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult

/**
 * selectedEdition emits the outcome of whichever edition was selected last.
 */
interface MobileEditionRepository {
    val selectedEdition: Flow<ResultOf<EditionResult, EditionResult.Error>>
    /**
     * Defaults to the "latest" id when no id is given.
     */
    suspend fun getEdition(
        id: String = "latest",
    ): ResultOf<EditionResult.Success, EditionResult.Error>

    suspend fun selectLatestEdition()
    suspend fun selectEditionById(id: String)

    /**
     * Fetches the cover at the given URL as a file, with failures returned as a DomainError result
     * instead of thrown.
     */
    suspend fun getCnvCover(url: String): ResultOf<File, DomainError>
}
