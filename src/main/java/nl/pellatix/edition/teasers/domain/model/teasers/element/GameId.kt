package nl.pellatix.edition.teasers.domain.model.teasers.element

/**
 * Default always has a gameId; Legacy may lack both of its ids.
 */
sealed class GameId {
    data class Default(
        val gameId: String,
        val publicationId: String?
    ) : GameId()

    data class Legacy(
        val gameId: String?,
        val genreId: String?
    ) : GameId()
}
