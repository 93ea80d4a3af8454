package nl.pellatix.edition.domain.data.newspaper.domain.useCase

import java.io.IOException
import javax.inject.Inject
import nl.pellatix.data.base.DataError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.newspaper.domain.model.NewspaperPdfMetaData
import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository

/**
 * Thin pass-through so callers depend on this use case instead of NewspaperRepository directly.
 */
class GetNewspaperPdfMetaDataUseCase @Inject constructor(
    private val newspaperRepository: NewspaperRepository,
) {
    /**
     * The repository's IOException is not caught here; it propagates to the caller alongside any
     * DataError result.
     */
    @Throws(IOException::class)
    suspend operator fun invoke(newspaperId: String): ResultOf<NewspaperPdfMetaData, DataError> {
        return newspaperRepository.getNewspaperPdfMetaData(newspaperId)
    }
}
