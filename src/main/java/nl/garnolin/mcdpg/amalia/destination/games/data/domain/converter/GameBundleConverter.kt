/*
 * Maps a bundle response DTO to the domain bundle details, converting each item through
 * GameListItemConverter and keeping only the tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto

class GameBundleConverter(private val gameListItemConverter: GameListItemConverter) {
    /**
     * Item order is kept; an empty items list gives an empty immutable list.
     */
    fun from(dto: GameBundleDto): GameBundleDetails = GameBundleDetails(
        title = dto.title,
        subtitle = dto.subtitle,
        items = dto.items.map(gameListItemConverter::from).toImmutableList(),
        trackingVariables = GameBundleDetails.TrackingVariables(slug = dto.tracking.slug)
    )
}
