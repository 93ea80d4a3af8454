package nl.garnolin.mcdpg.amalia.bff.network.client.serializer

import kotlinx.serialization.json.Json

/**
 * Holds the Json format of the BFF responses; fields that a model does not declare are skipped.
 */
class AmaliaBffNetworkClientJsonProvider {
    val json: Json = Json {
        ignoreUnknownKeys = true
    }
}
