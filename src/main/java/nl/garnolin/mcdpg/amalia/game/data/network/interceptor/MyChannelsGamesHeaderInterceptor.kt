package nl.garnolin.mcdpg.amalia.game.data.network.interceptor

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for MyChannels Game API. This Interceptor reads from prepared values from [AmaliaGameDataModule] to
 * attach proper headers.
 *
 * @property module is used as a source for the game API token.
 * @property legacyGameDeviceIdProvider supplies the "device-uuid" header value.
 *
 */
class MyChannelsGamesHeaderInterceptor(
    private val module: AmaliaGameDataModule,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The URL is rebuilt unchanged, so only the headers differ from the incoming request.
        val newUrl = originalRequest.url.newBuilder().build()
        val headerBuilder = originalRequest.headers.newBuilder()
        // Headers are added, not set, so a header already on the request is kept and a second
        // value is appended beside it.
        headerBuilder.add("Authorization", "Basic ${module.gameApiToken}")
        // Resolved once per provider instance, so every request through this interceptor carries
        // the same device id.
        headerBuilder.add("device-uuid", legacyGameDeviceIdProvider.deviceId)
        headerBuilder.add("app-platform", "android")
        headerBuilder.add("x-mychannels-app-version", "6.28.0")
        val headers = headerBuilder.build()
        val newRequest = originalRequest.newBuilder()
            .url(newUrl)
            .headers(headers)
            .build()
        return chain.proceed(newRequest)
    }
}
