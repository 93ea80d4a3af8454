package nl.pellatix.edition.teasers.domain.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

/**
 * Sealed, so a when over destinations must handle every case, including Unknown when no target
 * could be resolved.
 */
sealed interface TeaserDestination {
    data class Url(val externalUrl: String) : TeaserDestination
    data class Article(val shortId: String) : TeaserDestination
    data class Game(val gameId: GameId) : TeaserDestination
    data object Unknown : TeaserDestination
    data class Podcast(val podcastId: String) : TeaserDestination
    data class Dossier(val externalUrl: String) : TeaserDestination
}
