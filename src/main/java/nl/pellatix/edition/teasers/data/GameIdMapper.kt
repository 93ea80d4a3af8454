package nl.pellatix.edition.teasers.data

import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

/**
 * Each identifier variant maps to its own GameId variant: Default keeps the publication id and
 * Legacy keeps the genre id.
 */
internal fun GameIdentifierDto.toModel(): GameId {
    return when (this) {
        is GameIdentifierDto.GameIdentifier -> GameId.Default(gameId = gameId, publicationId = publicationId)
        is GameIdentifierDto.LegacyGameIdentifier -> GameId.Legacy(gameId = gameId, genreId = genreId)
    }
}
