package nl.garnolin.mcdpg.amalia.network.client.mcworld

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Registers the shared Json instance as the JSON converter for content negotiation on this client.
 */
internal class MyChannelsWorldJsonConfigurer(
    private val json: Json
) : (ContentNegotiation.Config) -> Unit {

    override fun invoke(config: ContentNegotiation.Config) {
        config.json(json = json)
    }
}
