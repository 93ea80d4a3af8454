package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class ArticleAudioHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * One client per provider instance. Every request gets the brand header, and the given Json
     * drives body decoding in ArticleAudioApi. The tts environment is passed alongside the SDK
     * settings.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClientFactory.createClient(
            { addInterceptor(myChannelsBrandHeaderInterceptor) },
            { json(json) }
        ),
        environmentProvider.tts,
        sdkSettings
    )
}
