package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so JSON without touchPoints fails to decode.
 */
@Serializable
data class DynamicTouchPointsDto(
    val touchPoints: Map<String, DynamicTouchPointDto>,
)
