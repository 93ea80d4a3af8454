/*
 * OkHttp interceptor that adds an x-api-key header to each request, with the key chosen by the
 * module's ads environment.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the api key of the advertising (Target) backend for the chosen ads environment.
 */
class TargetApiKeyInterceptor(private val module: AmaliaNetworkModule) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Evaluated on every request rather than at construction, so the environment in effect at
        // each request decides the key.
        val apiKey = when (module.adsEnvironment) {
            AmaliaEnvironment.Production -> PRODUCTION_API_KEY
            AmaliaEnvironment.Acceptance -> ACCEPTANCE_API_KEY
        }
        // addHeader appends rather than replacing an existing x-api-key.
        val request = chain.request().newBuilder()
            .addHeader("x-api-key", apiKey)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val PRODUCTION_API_KEY = "amalia-android"
        const val ACCEPTANCE_API_KEY = "amalia-android-acc"
    }
}
