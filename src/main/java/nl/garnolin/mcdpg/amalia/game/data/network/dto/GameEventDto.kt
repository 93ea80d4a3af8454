package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameEventDto(
    @SerialName("game_event")
    val gameEvent: GameEvent
) {
    @Serializable
    data class GameEvent(
        @SerialName("game_id")
        val gameId: String,
        val type: String,
        val payload: EmptyPayload = EmptyPayload()
    )

    /**
     * An empty serializable class encodes as an empty JSON object.
     */
    @Serializable
    class EmptyPayload
}
