package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key fails decoding.
 */
@Serializable
data class ShortBundleDto(
    val playlistId: String,
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val containsMoreItems: Boolean,
    val tracking: TrackingVariables,
) {
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
