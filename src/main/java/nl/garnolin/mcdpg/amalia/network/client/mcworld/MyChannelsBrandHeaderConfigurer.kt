package nl.garnolin.mcdpg.amalia.network.client.mcworld

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import okhttp3.OkHttpClient

/**
 * Passed as an OkHttp builder hook so each client built with it sends the brand header.
 */
internal class MyChannelsBrandHeaderConfigurer(
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor
) : (OkHttpClient.Builder) -> Unit {

    /**
     * Each call adds another interceptor, so invoking it twice on one builder adds the header
     * twice.
     */
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(myChannelsBrandHeaderInterceptor)
    }
}
