/*
 * Thrown when a publication is gone, carrying the id and the dialog to show.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

class AmaliaGamePublicationGoneException(val publicationId: String, val dialogData: DialogData) :
    Exception("Game publication gone: $publicationId") {
    /**
     * The title, message and call-to-action text of that dialog.
     */
    data class DialogData(val title: String, val message: String, val cta: String)
}
