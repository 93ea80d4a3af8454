package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.TargetApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the application Retrofit services
 *
 * @property environmentProvider the environment provider that knows all base urls
 * @property myChannelsBrandHeaderInterceptor brands header interceptor
 * @property targetApiKeyInterceptorFactory key interceptor from Retrofit Target service
 * @property okHttpClientBuilderFactory builds the appropriate OkHttpClients
 */
class RetrofitFactory(
    private val environmentProvider: EnvironmentProvider,
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    private val targetApiKeyInterceptorFactory: TargetApiKeyInterceptorFactory,
    private val okHttpClientBuilderFactory: OkHttpClientBuilderFactory
) : AmaliaKoinComponent {
    /**
     * Each Retrofit and its OkHttpClient is built only on first access to its service, so
     * environment urls are read at that moment and never refreshed.
     */
    private val mcWorldRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClientBuilderFactory.buildDefault { addInterceptor(myChannelsBrandHeaderInterceptor) })
            .baseUrl(environmentProvider.getMcWorld())
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    /**
     * Services are created lazily and cached, so every caller shares one instance per API.
     */
    val mcWorld: McWorldApi by lazy { mcWorldRetrofit.create(McWorldApi::class.java) }

    /**
     * The key interceptor is created once here and shared by all Target calls; this client has no
     * brand header interceptor.
     */
    private val targetRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClientBuilderFactory.buildDefault { addInterceptor(targetApiKeyInterceptorFactory.create()) })
            .baseUrl(environmentProvider.getAdvertising())
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    val target: TargetApi by lazy { targetRetrofit.create(TargetApi::class.java) }

    /**
     * Omny requests get the default client with no extra interceptors, so neither brand header nor
     * API key is sent.
     */
    private val omnyRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClientBuilderFactory.buildDefault())
            .baseUrl(environmentProvider.getOmny())
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    val omny: OmnyStudioApi by lazy { omnyRetrofit.create(OmnyStudioApi::class.java) }
}
