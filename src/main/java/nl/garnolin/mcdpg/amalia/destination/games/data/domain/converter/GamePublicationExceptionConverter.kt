package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

/**
 * Turns HTTP failures of a publication request into domain exceptions; anything else passes
 * through unchanged.
 */
class GamePublicationExceptionConverter internal constructor(
    private val httpErrorTypedConverter: AmaliaBffResponseHttpErrorTypedConverter,
    private val goneExceptionConverter: GamePublicationGoneExceptionConverter
) {

    /**
     * publicationId goes into the resulting exception, so callers can tell which publication
     * failed.
     */
    fun from(publicationId: String, error: Throwable): Throwable =
        if (error is AmaliaBffResponseHttpError) {
            when (error.errorCode) {
                404 -> AmaliaGamePublicationNotFoundException(
                    publicationId = publicationId
                )
                // Gone: read the typed error body, falling back to not-found when it can't be decoded
                410 -> try {
                    val dto = httpErrorTypedConverter.decodeFromHttpError<GamePublicationGoneErrorDto>(
                        httpError = error
                    )
                    goneExceptionConverter.from(
                        publicationId = publicationId,
                        dto = dto
                    )
                } catch (e: Exception) {
                    // Any decode or conversion failure on a 410 is reported as not found, so
                    // callers only need to handle one missing case.
                    AmaliaGamePublicationNotFoundException(
                        publicationId = publicationId
                    )
                }
                else -> error
            }
        } else {
            error
        }
}
