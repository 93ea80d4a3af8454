package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider

internal class AmaliaBffResponseHttpErrorTypedConverter(jsonProvider: AmaliaBffNetworkClientJsonProvider) {

    /**
     * The typed converter shares the same Json configuration as the untyped one, taken from the
     * provider.
     */
    val json: Json = jsonProvider.json
}
