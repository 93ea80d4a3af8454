package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicBundleDto

class DynamicBundleConverter(
    private val gameListItemConverter: GameListItemConverter
) {

    /**
     * Items keep the DTO order; an empty item list gives an empty bundle, not an error.
     */
    fun from(dto: DynamicBundleDto): DynamicTouchPoint.DynamicBundle {
        return DynamicTouchPoint.DynamicBundle(
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            tracking = DynamicTouchPoint.DynamicBundle.TrackingVariables(
                slug = dto.tracking.slug
            )

        )
    }
}
