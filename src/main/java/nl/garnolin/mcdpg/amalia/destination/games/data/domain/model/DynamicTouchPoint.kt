package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

sealed interface DynamicTouchPoint {
    /**
     * Marks a position that has no bundle to show.
     */
    object Empty : DynamicTouchPoint
    /**
     * A bundle shown at a touch point, with its own title, subtitle, items and tracking slug.
     */
    data class DynamicBundle(
        val title: String,
        val subtitle: String,
        val items: ImmutableList<GameListItem>,
        val tracking: TrackingVariables,
    ) : DynamicTouchPoint {
        data class TrackingVariables(
            val slug: String,
        )
    }
}
