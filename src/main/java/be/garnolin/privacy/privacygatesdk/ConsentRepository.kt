package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

import androidx.preference.PreferenceManager

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every key with this prefix, or with the IABTCF_ prefix, is wiped before new backend data is
 * stored.
 */
private const val DPG_PG_BACKEND_PREFIX = "dpg-pg-backend-"
private const val DPG_PG_SDK_PREFIX = "dpg-pg-sdk-"

private const val IAB_TCF_PREFIX = "IABTCF_"

/**
 * Holds all consent data in the default shared preferences. That file is shared with the app and
 * with other readers of the IAB keys.
 */
internal open class ConsentRepository(context: Context, private val metricsService: MetricsService) {
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Suppress("ConstructorParameterNaming")
    internal enum class StorageKey(val value: String) {
        // The consent id uses the SDK prefix, so deleteAll removes it while saveConsent keeps it.
        CONSENT_ID("${DPG_PG_SDK_PREFIX}consent-id"),
        HAS_VALID_CONSENT("${DPG_PG_SDK_PREFIX}has-valid-consent"),
        CACHE_EXPIRATION_DATE("${DPG_PG_SDK_PREFIX}cache-expiration-date"),
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent"),
    }

    open fun getConsentId(): String? {
        return getStringValue(StorageKey.CONSENT_ID)
    }

    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    /**
     * Writes the consent data and the expiry together in one editor. Because apply() is
     * asynchronous, the returned info is read through the in-memory preferences.
     */
    internal open fun saveConsent(consent: ConsentForStorage, expirationDate: Date): ConsentCacheInfo? {
        try {
            val editor = sharedPreferences.edit()

            consent.mobileStorageData?.let {
                // Old entries are removed first so that keys missing from the new data do not
                // linger. Removes and puts go through the same editor, and on commit the removals
                // are applied before the puts.
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(it, editor)
            }
            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            // The date is stored without a time zone, so it is written and read back in the
            // device's default zone.
            editor.putString(StorageKey.CACHE_EXPIRATION_DATE.value, formatter.format(expirationDate))
            editor.apply()

            // Returns null if the read-back fails; errors during the write are counted and then
            // rethrown.
            return fetchConsentCacheInfo()
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE)
            throw e
        }
    }

    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? {
        try {
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)
            val cacheExpirationDate = getStringValue(StorageKey.CACHE_EXPIRATION_DATE)

            // With no expiration date there is no cache, whatever the validity flag says.
            if (cacheExpirationDate.isNullOrBlank()) {
                return null
            }
            val cacheExpirationDateParsed = formatter.parse(cacheExpirationDate)
            // Backend data stores this value as a string, so it is compared with "true" rather
            // than read as a boolean.
            val isAuthenticatedUser = getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"
            return ConsentCacheInfo(hasValidConsent, cacheExpirationDateParsed, isAuthenticatedUser)
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
            return null
        }
    }

    private fun getStringValue(key: StorageKey): String? {
        return sharedPreferences.getString(key.value, null)
    }

    private fun getBooleanValue(key: StorageKey): Boolean {
        return sharedPreferences.getBoolean(key.value, false)
    }

    private fun setStringValue(key: StorageKey, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    private fun insertMobileStorageData(
        mobileStorageData: Map<String, Any>,
        editor: Editor,
    ) {
        mobileStorageData.entries.forEach {
            // Every Number is narrowed to an Int, so Longs and Doubles lose range or their
            // fraction. Any other value is stored through toString().
            when (it.value) {
                is Number -> {
                    editor.putInt(it.key, (it.value as Number).toInt())
                }
                else -> {
                    editor.putString(it.key, it.value.toString())
                }
            }
        }
    }

    internal companion object {
        /**
         * SimpleDateFormat is not thread-safe, and this single instance is shared by all callers.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        /**
         * Clears the backend, IAB and SDK keys in a single apply. Keys without those prefixes are
         * kept.
         */
        internal fun deleteAll(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor: Editor = sharedPreferences.edit()
            deleteMobileStorageData(editor, sharedPreferences)
            deleteSdkData(editor, sharedPreferences)
            editor.apply()
        }

        @Suppress("MagicNumber")
        private fun deleteSdkData(editor: Editor, sharedPreferences: SharedPreferences) {
            // Iterates over a snapshot of all entries, so removing keys through the editor does
            // not disturb the loop.
            sharedPreferences.all.forEach { entry ->
                if (entry.key.startsWith("dpg-pg-sdk-")) {
                    editor.remove(entry.key)
                }
            }
        }

        @Suppress("MagicNumber")
        private fun deleteMobileStorageData(
            editor: Editor,
            sharedPreferences: SharedPreferences,
        ) {
            sharedPreferences.all.forEach { entry ->
                if (entry.key.startsWith(IAB_TCF_PREFIX) ||
                    entry.key.startsWith(DPG_PG_BACKEND_PREFIX)
                ) {
                    editor.remove(entry.key)
                }
            }
        }
    }
}
