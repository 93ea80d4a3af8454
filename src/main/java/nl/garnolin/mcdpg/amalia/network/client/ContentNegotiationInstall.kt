package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Wraps a receiver-style lambda as a plain function so it can be passed to install.
 */
internal class ContentNegotiationInstall(
    private val contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit,
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        contentNegotiationConfiguration(config)
    }
}
