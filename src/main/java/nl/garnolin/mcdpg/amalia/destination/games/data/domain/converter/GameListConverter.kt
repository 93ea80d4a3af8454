/*
 * Maps one game list DTO to the domain list: title, converted items and the tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListDto

class GameListConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * Items are converted one by one in their original order and stored as an immutable list.
     */
    fun from(dto: GameListDto): GameList = GameList(
        title = dto.title,
        items = dto.items.map(gameListItemConverter::from).toImmutableList(),
        trackingVariables = GameList.TrackingVariables(slug = dto.tracking.slug)
    )
}
