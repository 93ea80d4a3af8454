package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any one is missing or null.
 */
@Serializable
data class GameInformationDto(
    val title: String,
    val introduction: String,
    val icon: ImageDto
)
