package nl.garnolin.mcdpg.amalia.game.data.network.client

import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import okhttp3.OkHttpClient

// Adds the brand header interceptor, then the games header interceptor, to the OkHttp builder.
class HttpClientInterceptorsConfig(
    private val brandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    private val gamesHeaderInterceptor: MyChannelsGamesHeaderInterceptor
) : (OkHttpClient.Builder) -> Unit {
    /**
     * OkHttp runs application interceptors in the order they are added, so on each request the
     * brand header interceptor runs before the games header interceptor.
     */
    override fun invoke(createClient: OkHttpClient.Builder) {
        createClient.addInterceptor(brandHeaderInterceptor)
        // Each invoke adds both again; applying this to one builder twice would register duplicate
        // interceptors.
        createClient.addInterceptor(gamesHeaderInterceptor)
    }
}
