package nl.garnolin.mcdpg.amalia.game.data.network.client

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

// Registers the given Json instance for content negotiation with the default content type.
class HttpClientJsonConfig(
    private val myChannelsJson: Json
) : (ContentNegotiation.Config) -> Unit {
    /**
     * Without a content type argument, ktor registers this Json for application/json only, so
     * other response types are not decoded with it.
     */
    override fun invoke(createClient: ContentNegotiation.Config) {
        createClient.json(myChannelsJson)
    }
}
