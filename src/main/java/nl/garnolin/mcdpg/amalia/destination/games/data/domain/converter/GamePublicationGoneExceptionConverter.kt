/*
 * Builds the exception for a publication that the server reports as gone, carrying the texts of
 * the dialog to show.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

class GamePublicationGoneExceptionConverter {
    /**
     * The publication id comes from the caller; the DTO supplies only the dialog title, message
     * and call to action, copied one to one.
     */
    fun from(publicationId: String, dto: GamePublicationGoneErrorDto): AmaliaGamePublicationGoneException =
        AmaliaGamePublicationGoneException(
            publicationId = publicationId,
            dialogData = AmaliaGamePublicationGoneException.DialogData(
                title = dto.dialog.title,
                message = dto.dialog.message,
                cta = dto.dialog.cta
            )
        )
}
