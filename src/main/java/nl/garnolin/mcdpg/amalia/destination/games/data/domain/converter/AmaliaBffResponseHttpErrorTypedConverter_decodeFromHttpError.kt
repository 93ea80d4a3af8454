package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.decodeFromJsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError

/**
 * Decodes the JSON body of [httpError] as [T]; throws when the error has no body or the body does
 * not match [T].
 */
internal inline fun <reified T> AmaliaBffResponseHttpErrorTypedConverter.decodeFromHttpError(
    httpError: AmaliaBffResponseHttpError,
): T {
    val body = (httpError as? AmaliaBffResponseHttpError.BodyResult)?.jsonBody
        ?: throw SerializationException("The http error ${httpError.errorCode} has no body")
    return json.decodeFromJsonElement<T>(body)
}
