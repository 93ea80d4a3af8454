package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class IsSwitchOnForLargeFilesDownloadUseCase @Inject constructor(
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository,
) {
    /**
     * True when the user wants a warning before large downloads, which the settings switch shows.
     */
    suspend operator fun invoke(): Boolean =
        downloadsPreferencesRepository.getLargeFileDownloadingConsent() == LargeFileDownloadConsent.ASK
}
