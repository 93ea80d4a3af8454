/*
 * OkHttp interceptor that sends each request on as a copy carrying an x-mychannels-brand header
 * from the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the brand of the installed SDK to every request.
 */
class MyChannelsBrandHeaderInterceptor(private val sdkSettings: AmaliaSdkSettings) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a request that already has this header gets a second value.
        val request = chain.request().newBuilder()
            .addHeader("x-mychannels-brand", sdkSettings.brand)
            .build()
        return chain.proceed(request)
    }
}
