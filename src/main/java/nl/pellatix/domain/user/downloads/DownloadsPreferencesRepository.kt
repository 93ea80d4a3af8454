/*
 * Stores the large-file download consent, ASK or SKIP, which the preference use cases read and
 * set.
 */
package nl.pellatix.domain.user.downloads

import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

interface DownloadsPreferencesRepository {
    suspend fun getLargeFileDownloadingConsent(): LargeFileDownloadConsent

    suspend fun setLargeFileDownloadingConsent(strategy: LargeFileDownloadConsent)
}
