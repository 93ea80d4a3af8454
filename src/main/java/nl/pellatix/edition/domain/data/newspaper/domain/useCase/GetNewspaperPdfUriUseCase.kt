package nl.pellatix.edition.domain.data.newspaper.domain.useCase

import android.net.Uri
import javax.inject.Inject
import nl.pellatix.data.base.DataError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository

class GetNewspaperPdfUriUseCase @Inject constructor(
    private val newspaperRepository: NewspaperRepository,
) {
    /**
     * Returns the repository result unchanged; the id is passed through without checks.
     */
    suspend operator fun invoke(newspaperId: String): ResultOf<Uri, DataError> {
        return newspaperRepository.getNewspaperPdfUrl(newspaperId)
    }
}
