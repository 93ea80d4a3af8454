package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.plugins.HttpCallValidator

internal object HttpResponseValidatorConfig : (HttpCallValidator.Config) -> Unit {
    override fun invoke(config: HttpCallValidator.Config) {
        // Every response passes through validateHttpResponse, which throws for status 400 and
        // above.
        config.validateResponse(::validateHttpResponse)
    }
}
