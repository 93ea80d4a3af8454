package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The default timeout of 10000 ms is ten seconds; callers may shorten it.
 */
class ConfigClient(
    private val timeout: Long = 10000,
    private val metricsService: MetricsService,
) {

    private val baseUrl = "https://config-static.example"

    internal val configClientAdapter =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(
            OkHttpClient().newBuilder().build(),
        ).build()
            .create(ConfigClientAdapter::class.java)

    /**
     * Never throws: any failure, including the timeout, is logged, counted as
     * FAILED_TO_FETCH_SDK_CONFIG and turned into null.
     */
    suspend fun fetch(): FetchConfigResponse? {
        return try {
            withContext(Dispatchers.IO) {
                // The timeout is in milliseconds and covers the whole request; expiry throws
                // TimeoutCancellationException, which the catch below absorbs.
                withTimeout(timeout) {
                    configClientAdapter.fetchConfig()
                }
            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching external config", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, e)
            null
        }
    }
}
