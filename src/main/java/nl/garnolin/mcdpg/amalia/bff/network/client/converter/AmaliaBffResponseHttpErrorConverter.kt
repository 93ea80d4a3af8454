package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.json.JsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class AmaliaBffResponseHttpErrorConverter(jsonProvider: AmaliaBffNetworkClientJsonProvider) {

    private val json = jsonProvider.json

    /**
     * Convert [AmaliaNetworkException.HttpError] to [AmaliaBffResponseHttpError].
     */
    internal fun from(error: AmaliaNetworkException.HttpError): AmaliaBffResponseHttpError {
        // Any failure while decoding the body, such as a non-JSON message or a shape mismatch,
        // falls back to a Generic error, so this method never throws.
        return try {
            val bffError = error.bffBody()

            AmaliaBffResponseHttpError.BodyResult(
                error.errorCode,
                bffError.message.orEmpty(),
                bffError.result,
            )
        } catch (e: Exception) {
            AmaliaBffResponseHttpError.Generic(
                error.errorCode,
                error.message,
            )
        }
    }

    private fun AmaliaNetworkException.HttpError.bffBody(): AmaliaBffResponse<JsonElement?> {
        // The HTTP error's message is read as the raw response body and decoded as a BFF envelope
        // with an untyped JSON result.
        return json.decodeFromString<AmaliaBffResponse<JsonElement?>>(message)
    }
}
