package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.config.FetchConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Preference keys for the fetched config; all share the default SharedPreferences, so the prefix
 * keeps them apart.
 */
private const val FETCH_CONSENT_TIMEOUT_KEY = "dpg-pg-sdk-config-fetch-consent-timeout"
private const val FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY =
    "dpg-pg-sdk-config-fetch-integrator-config-timeout"
private const val WEBVIEW_TIMEOUT_KEY = "dpg-pg-sdk-config-webview-timeout"
private const val CACHE_DURATION_KEY = "dpg-pg-sdk-config-cache-duration"

internal class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + exceptionHandler),
) {

    private val preferenceManager: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    private val mutex: Mutex = Mutex()

    /**
     * Runs on construction, so the getters return defaults until the first fetch succeeds.
     */
    init {
        refreshConfig()
    }

    /**
     * Default of 3000 applies until a fetch stores a value.
     */
    val fetchConsentTimeout: Long
        get() = preferenceManager.getLong(FETCH_CONSENT_TIMEOUT_KEY, 3000)

    val webViewTimeout: Long
        get() = preferenceManager.getLong(WEBVIEW_TIMEOUT_KEY, 3000)

    /**
     * Seconds; ConsentCache adds this to the current time to get an expiry, e.g. 300 gives five
     * minutes.
     */
    val cacheDuration: Int
        get() = preferenceManager.getInt(CACHE_DURATION_KEY, 300)

    private fun refreshConfig() {
        // Fire-and-forget: failures are only logged, and earlier stored values stay in place.
        coroutineScope.launch {
            try {
                // Serialises overlapping refreshes so their writes don't interleave.
                mutex.withLock {
                    // Caps the fetch at 30 seconds; the timeout is caught below like any other
                    // failure.
                    withTimeout(30000) {
                        val result: FetchConfigResponse? = configClient.fetch()
                        // A null response leaves the stored values untouched.
                        if (result != null) {
                            // All four values go in one editor so they are committed together.
                            preferenceManager.edit()
                                .putLong(FETCH_CONSENT_TIMEOUT_KEY, result.fetchConsentTimeout)
                                .putLong(
                                    FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY,
                                    result.fetchIntegratorConfigTimeout
                                )
                                .putLong(WEBVIEW_TIMEOUT_KEY, result.webViewTimeout)
                                .putInt(CACHE_DURATION_KEY, result.cacheDuration)
                                .apply()
                        }
                    }
                }

            } catch (ex: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Refreshing config failed", ex)
            }
        }
    }
}
