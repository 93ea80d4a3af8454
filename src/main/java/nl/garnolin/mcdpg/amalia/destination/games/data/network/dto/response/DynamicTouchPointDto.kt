package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Both slots are required and each is decoded by the component serializer.
 */
@Serializable
data class DynamicTouchPointDto(
    val preferred: DynamicTouchPointComponentDto,
    val fallback: DynamicTouchPointComponentDto
)
