package nl.garnolin.mcdpg.amalia.network.client.omny

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Uses the injected Json for content negotiation, so its decoding settings apply to every
 * response.
 */
internal class OmnyJsonConfigurer(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {

    override fun invoke(config: ContentNegotiation.Config) {
        config.json(json = json)
    }
}
