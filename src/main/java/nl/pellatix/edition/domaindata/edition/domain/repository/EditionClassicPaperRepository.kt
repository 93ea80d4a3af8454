package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState

/**
 * Classic papers are keyed by newspaper id for download and existence checks.
 */
interface EditionClassicPaperRepository {

    /**
     * Downloads the classic paper with the given newspaper id.
     */
    fun downloadClassicPaper(newspaperId: String): Flow<ClassicPaperDownloadState>

    /**
     * Saves the ID of the last downloaded paper.
     */
    fun saveLastStoredClassicPaperId(classicPaperId: String)

    /**
     * Returns true if the classic paper already exists.
     */
    suspend fun classicPaperExist(newspaperId: String): Boolean
}
