package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class GamesDestinationBffBrandHeaderInterceptor(
    private val environmentProvider: BffEnvironmentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Rebuilds the URL unchanged; only the headers differ from the incoming request.
        val url = request.url.newBuilder().build()

        // Uses add rather than set, so a brand header already on the request is kept and a second
        // value is appended.
        val headers = request.headers.newBuilder()
            .add(
                name = "X-AmaliaBff-Brand",
                value = environmentProvider.brand
            ).build()

        val updatedRequest = request.newBuilder()
            .url(url)
            .headers(headers)
            .build()

        return chain.proceed(updatedRequest)
    }
}
