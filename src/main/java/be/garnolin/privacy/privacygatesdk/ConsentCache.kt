package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
) {

    private val mutex = Mutex()

    /**
     * Seeds an already expired minimal consent, so the cache is never empty and the first read
     * fetches.
     */
    init {
        if (consentRepository.fetchConsentCacheInfo() == null) {
            cacheMinimalConsent()
        }
    }

    suspend fun getConsent(consentId: String, accessToken: String?): ConsentCacheInfo {
        return fetchConsent(consentId, true, accessToken)
    }

    suspend fun refreshConsent(consentId: String, accessToken: String?): ConsentCacheInfo {
        return fetchConsent(consentId, false, accessToken)
    }

    /**
     * Stored one minute in the past so it counts as expired and the next cached read fetches
     * again.
     */
    fun cacheMinimalConsent(): ConsentForStorage {
        val consentForStorage: ConsentForStorage = ConsentForStorage.createMinimalConsent()
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, -1)
        consentRepository.saveConsent(consentForStorage, calendar.time)
        return consentForStorage
    }

    private suspend fun fetchConsent(
        consentId: String,
        useCacheIfAvailable: Boolean,
        accessToken: String?,
    ): ConsentCacheInfo {
        // The lock keeps concurrent callers from fetching and saving at the same time.
        return mutex.withLock {
            val cachedConsent: ConsentCacheInfo? = consentRepository.fetchConsentCacheInfo()
            if (!useCacheIfAvailable) {
                // On a failed fetch, falls back to the cached entry, then to a default with valid
                // consent and no expiry.
                return@withLock doFetchConsent(consentId, accessToken)
                    ?: cachedConsent
                    ?: ConsentCacheInfo(true, null, false)
            } else if (cachedConsent == null || cachedConsent.isExpired || shouldSkipCacheAfterLoginOrLogout(accessToken, cachedConsent)) {
                return@withLock doFetchConsent(consentId, accessToken)
                    ?: cachedConsent
                    ?: ConsentCacheInfo(true, null, false)
            }

            return@withLock cachedConsent
        }
    }

    /**
     * A blank token counts as logged out, so a cache from the other state is skipped.
     */
    private fun shouldSkipCacheAfterLoginOrLogout(
        accessToken: String?,
        cachedConsent: ConsentCacheInfo,
    ): Boolean {
        val isLoginChange =
            !accessToken.isNullOrBlank() && !cachedConsent.isAuthenticated
        val isLogoutChange =
            accessToken.isNullOrBlank() && cachedConsent.isAuthenticated
        return isLoginChange || isLogoutChange
    }

    private suspend fun doFetchConsent(consentId: String, accessToken: String?): ConsentCacheInfo? {
        val consentForStorage: ConsentForStorage = try {
            consentClient.fetch(consentId, integratorId, accessToken)
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR)
            return null
        }

        return try {
            val expirationDate = calculateExpirationDate()
            // Only valid consent is saved; otherwise the previous cache stays and the result isn't
            // cached.
            if (consentForStorage.hasValidConsent) {
                consentRepository.saveConsent(consentForStorage, expirationDate)
            } else {
                ConsentCacheInfo(false, null, false)
            }
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR)
            null
        }
    }

    private fun calculateExpirationDate(): Date {
        val expirationCalendar: Calendar = Calendar.getInstance()
        expirationCalendar.add(
            Calendar.SECOND,
            configService.cacheDuration, // Value in seconds
        )
        return expirationCalendar.time
    }

}
