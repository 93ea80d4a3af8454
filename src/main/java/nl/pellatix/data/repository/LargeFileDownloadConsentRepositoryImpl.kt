package nl.pellatix.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class LargeFileDownloadConsentRepositoryImpl @Inject constructor(
    private val userPreferencesDataSource: UserPreferencesDataSource
) : DownloadsPreferencesRepository {

    /**
     * Reads only the first value the preferences flow emits; an empty flow yields null, which maps
     * to ASK.
     */
    override suspend fun getLargeFileDownloadingConsent(): LargeFileDownloadConsent =
        userPreferencesDataSource
            .getString(largeFileDownloadConsentKey)
            .firstOrNull()
            .toLargeFileDownloadConsent()

    override suspend fun setLargeFileDownloadingConsent(strategy: LargeFileDownloadConsent) {
        // Stores the enum constant name, so renaming a constant makes previously saved values fail
        // to parse on read.
        userPreferencesDataSource.setString(largeFileDownloadConsentKey, strategy.name)
    }

    companion object {
        /**
         * Key name differs from the class name; changing it loses every stored consent.
         */
        private const val largeFileDownloadConsentKey = "LargeFileDownloadStrategy"
    }
}
