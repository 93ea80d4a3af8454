package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Field names must match JSON keys; missing ones fail decoding unless defaulted.
 */
@Serializable
data class GameListDto(
    val title: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
