package nl.garnolin.mcdpg.amalia.network.client

import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * A factory class that gives you a copy of the default configured OkHttpClient.
 *
 * You can choose to omit this class if you want to configure your own client.
 *
 * @property sdkSettings The settings for the Amalia SDK.
 * @property module The module that provides interceptors for the HTTP client.
 */
class OkHttpClientBuilderFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val module: AmaliaNetworkModule
) {

    /**
     * Builds and returns the default client provided by Amalia.
     *
     * @param configure Block to configure the OkHttpClient builder.
     * @return The default or configured OkHttpClient.
     */
    fun buildDefault(configure: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient =
        OkHttpClient.Builder()
            .applyNetworkInterceptors()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .apply(configure)
            .applyLoggingInterceptor()
            .build()

    /**
     * Interceptors from the module are added first, so they run before any interceptor added in
     * the configure block or the debug logger, in list order.
     */
    private fun OkHttpClient.Builder.applyNetworkInterceptors() =
        apply {
            for (interceptor in module.networkInterceptors) {
                addInterceptor(interceptor)
            }
        }

    /**
     * Added after the caller's configure block, so the logger is the last application interceptor
     * and records requests as changed by every earlier one.
     */
    private fun OkHttpClient.Builder.applyLoggingInterceptor() =
        apply {
            // Only when debug is on, because BODY level logs full headers and bodies of each
            // request and response.
            if (sdkSettings.debug) {
                addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
            }
        }

    private companion object
}
