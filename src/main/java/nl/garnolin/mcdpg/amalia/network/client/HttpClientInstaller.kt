package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

import okhttp3.OkHttpClient

internal class HttpClientInstaller(
    private val contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit,
    private val factory: AmaliaKtorClientFactory,
    private val okHttpClientBuilderConfiguration: (OkHttpClient.Builder) -> Unit,
) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    /**
     * Installs the user agent, content negotiation, the OkHttp engine and response validation on
     * the client config.
     */
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {
        config.install(UserAgent, UserAgentConfig)
        config.install(ContentNegotiation, ContentNegotiationInstall(contentNegotiationConfiguration))
        config.engine(OkHttpEngineConfig(factory, okHttpClientBuilderConfiguration))
        // Validation runs on every response, so callers get AmaliaNetworkException.HttpError for
        // 4XX and 5XX instead of a normal result.
        config.HttpResponseValidator(HttpResponseValidatorConfig)
    }
}
