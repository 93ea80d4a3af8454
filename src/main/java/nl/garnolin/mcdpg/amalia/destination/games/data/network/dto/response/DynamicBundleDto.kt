package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * All four fields are non-null without defaults, so decoding fails if any key is absent.
 */
@Serializable
data class DynamicBundleDto(
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    /**
     * Nested tracking object; its slug is required.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
