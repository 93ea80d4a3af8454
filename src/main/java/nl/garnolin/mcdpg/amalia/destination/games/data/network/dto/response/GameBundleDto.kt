package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * All four fields lack defaults, so JSON missing any fails to decode.
 */
@Serializable
data class GameBundleDto(val title: String, val subtitle: String, val items: List<GameListItemDto>, val tracking: TrackingVariables) {
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
