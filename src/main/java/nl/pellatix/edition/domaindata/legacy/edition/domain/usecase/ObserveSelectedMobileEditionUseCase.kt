package nl.pellatix.edition.domaindata.legacy.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.legacy.edition.data.converters.MobileEditionToReadHistoryKeysMapper
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import javax.inject.Inject

/**
 * Observes the selected edition, flattening repository results into EditionResult and warming the
 * read history for each successful edition.
 */
class ObserveSelectedMobileEditionUseCase @Inject constructor(
    private val mobileEditionRepository: MobileEditionRepository,
    private val readHistoryRepository: ReadHistoryRepository,
    private val mobileEditionToReadHistoryKeysMapper: MobileEditionToReadHistoryKeysMapper,
) {
    operator fun invoke(): Flow<EditionResult> {
        return mobileEditionRepository
            .selectedEdition
            .map { mapToEditionDomainResult(it) }
            .onEach { ensureReadHistoryCache(it) }
    }

    private suspend fun ensureReadHistoryCache(editionResult: EditionResult) {
       when (editionResult) {
            is EditionResult.Success -> editionResult.edition?.let {
               val readHistoryKeys = mobileEditionToReadHistoryKeysMapper.map(it)
                // The result is discarded; the call is made only for its effect on the
                // read-history repository.
                readHistoryRepository.getReadHistoryInfo(readHistoryKeys)
            }
            else -> Unit
        }
    }

    private fun mapToEditionDomainResult(
        result: ResultOf<EditionResult, EditionResult.Error>,
    ): EditionResult {
        // Success and Error both carry an EditionResult, so either side is emitted as is.
        return when (result) {
            is ResultOf.Success -> result.value
            is ResultOf.Error -> result.error
        }
    }
}
