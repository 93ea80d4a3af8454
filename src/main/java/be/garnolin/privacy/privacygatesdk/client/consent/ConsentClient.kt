/*
 * Fetches the stored consent of a consent id over HTTP and wraps the response for storage. fetch
 * runs the request on the IO dispatcher under the config's fetch timeout. Any exception, the
 * timeout included, is counted in the metrics and then rethrown to the caller.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Fetches the stored consent of a consent id from the privacy gate backend.
 */
internal class ConsentClient(
    private val configService: ConfigService,
    private val metricsService: MetricsService,
) {

    private val baseUrl = "https://pg.garnolin.net"

    /**
     * The Retrofit adapter is built once per client, with Gson decoding the JSON body into
     * FetchConsentResponse.
     */
    private val consentClientAdapter =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(
            OkHttpClient().newBuilder().build(),
        ).build()
            .create(ConsentClientAdapter::class.java)

    /**
     * Throws on any failure, including the fetch consent timeout from the config (milliseconds),
     * after counting it as FAILED_TO_FETCH_ERROR.
     */
    suspend fun fetch(consentId: String, integratorId: String, accessToken: String?): ConsentForStorage {
        return try {
            withContext(Dispatchers.IO) {
                withTimeout(configService.fetchConsentTimeout) {
                    // A null, empty or blank token gives a null header, so the request goes
                    // without Authorization; a token "abc" becomes "Bearer abc".
                    val authorization = accessToken?.takeIf { it.isNotBlank() }?.let { "Bearer $it" }
                    ConsentForStorage(consentClientAdapter.fetchConsent(consentId, integratorId, authorization))
                }
            }
        } catch (e: Exception) {
            // The error is counted first and the same exception is then rethrown, so callers still
            // see the original failure.
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR, e)
            throw e
        }
    }
}
