/*
 * Maps a short bundle DTO to a domain bundle with its id, texts, converted items and tracking
 * slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto

class GameShortBundleConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * The id comes from playlistId, and containsMoreItems is copied unchanged, so the model tells
     * whether the server holds more items than those given.
     */
    fun from(dto: ShortBundleDto): GameBundle = GameBundle(
        id = dto.playlistId,
        title = dto.title,
        subtitle = dto.subtitle,
        items = dto.items.map(gameListItemConverter::from).toImmutableList(),
        containsMoreItems = dto.containsMoreItems,
        trackingVariables = GameBundle.TrackingVariables(slug = dto.tracking.slug)
    )
}
