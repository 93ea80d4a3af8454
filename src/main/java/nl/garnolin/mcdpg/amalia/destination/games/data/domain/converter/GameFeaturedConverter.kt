/*
 * Maps the featured response to domain lists by running each entry through GameListConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto

class GameFeaturedConverter(private val gameListConverter: GameListConverter) {
    /**
     * Keeps the server order of the featured lists; an empty response gives an empty list.
     */
    fun from(dto: GameFeaturedDto): GameFeatured =
        GameFeatured(featured = dto.featured.map(gameListConverter::from).toImmutableList())
}
