package nl.pellatix.domain.eom.archive.usecase

import javax.inject.Inject

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.domain.eom.archive.FetchEditionArchiveError
import nl.pellatix.domain.eom.archive.entity.MobileEditionArchive
import nl.pellatix.domain.eom.archive.mapper.MobileEditionInfoToMobileEditionArchiveMapper
import nl.pellatix.domain.eom.archive.repository.EomArchiveRepository

class FetchEditionArchiveUseCase @Inject constructor(
    private val archiveRepository: EomArchiveRepository,
    private val mobileEditionMapper: MobileEditionInfoToMobileEditionArchiveMapper,
) {

    /**
     * Failures from the fetch or conversion are turned into a FetchEditionArchiveError, so callers
     * never see a raw Throwable.
     */
    suspend operator fun invoke(): ResultOf<List<MobileEditionArchive>, FetchEditionArchiveError> =
        archiveRepository.getArchive()
            .toResultOf()
            .map { mobileEditionMapper.map(it) }
            .mapError { handleArchiveFetchFailure(it) }

    /**
     * The update-required check comes first, so an HTTP 440 always wins over the other cases.
     */
    private fun handleArchiveFetchFailure(archiveResultException: Throwable): FetchEditionArchiveError =
        when {
            archiveResultException.isUpdateRequiredError() -> FetchEditionArchiveError.AppUpdateRequired
            // A missing response is treated as an empty archive, not an unknown error.
            archiveResultException == NetworkApiException.NoResponseException -> FetchEditionArchiveError.EmptyArchive
            else -> FetchEditionArchiveError.Unknown(
                archiveResultException.message ?: "No message provided"
            )
        }
}
