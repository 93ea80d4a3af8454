package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Default hook that adds nothing, so content negotiation keeps its unmodified configuration.
 */
internal object EmptyContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: io.ktor.client.plugins.contentnegotiation.ContentNegotiation.Config) {
        // NoOp
    }
}
