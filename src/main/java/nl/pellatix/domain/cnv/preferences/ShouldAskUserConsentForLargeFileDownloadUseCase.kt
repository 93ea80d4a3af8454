package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class ShouldAskUserConsentForLargeFileDownloadUseCase @Inject constructor(
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository,
) {
    /**
     * True when the user is to be asked before a large file is downloaded.
     */
    suspend operator fun invoke(): Boolean =
        downloadsPreferencesRepository.getLargeFileDownloadingConsent() == LargeFileDownloadConsent.ASK
}
