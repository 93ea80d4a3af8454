/*
 * Domain model of a bundle with its texts, items and tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameBundleDetails(
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables
) {
    /**
     * Holds only the slug used for tracking this bundle.
     */
    data class TrackingVariables(val slug: String)
}
