package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

/**
 * Gives the Json formats used for the backend APIs.
 */
internal class ApiJsonSerialFormatFactory {
    val lenientJson: Json = getLenientJson()
}
