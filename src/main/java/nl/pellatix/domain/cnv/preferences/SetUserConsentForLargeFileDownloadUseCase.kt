/*
 * Saves the user's choice about being asked before large downloads through the preferences
 * repository; the switch and ask use cases read it back and compare it with ASK.
 */
package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class SetUserConsentForLargeFileDownloadUseCase @Inject constructor(
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository,
) {
    suspend operator fun invoke(consent: LargeFileDownloadConsent) {
        downloadsPreferencesRepository.setLargeFileDownloadingConsent(consent)
    }
}
