package nl.pellatix.edition.domain.data.classic.paper.domain.repository

import android.net.Uri
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData

interface ClassicPaperRepository {

    /**
     * Failures come back as a DomainError result rather than a thrown exception.
     */
    suspend fun getClassicPaper(newspaperId: String): ResultOf<ClassicPaper, DomainError>

    /**
     * A successful result may hold null, which is distinct from the error case; callers must
     * handle both.
     */
    suspend fun getPublicationData(newspaperId: String): ResultOf<ClassicPaperPublicationData?, DomainError>

    suspend fun getPdfUri(newspaperId: String): ResultOf<Uri, DomainError>

    suspend fun getStoredClassicPaperId(): String?

}
