package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.engine.okhttp.OkHttpConfig

import okhttp3.OkHttpClient

internal class OkHttpEngineConfig(
    private val factory: AmaliaKtorClientFactory,
    private val okHttpClientBuilderConfiguration: (OkHttpClient.Builder) -> Unit,
) : (OkHttpConfig) -> Unit {
    override fun invoke(engine: OkHttpConfig) {
        // The engine uses the OkHttpClient from the factory, with the caller's builder hook
        // applied, instead of building its own.
        engine.preconfigured = factory.okHttpClientFactory.buildDefault(okHttpClientBuilderConfiguration)
    }
}
