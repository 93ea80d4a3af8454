package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so a payload missing any key fails decoding.
 */
@Serializable
data class GameDetailsDto(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformationDto,
    val displayOptions: DisplayOptionsDto,
    val variants: List<GameVariantDto>,
) {
    @Serializable
    data class DisplayOptionsDto(
        val selectedGameVariantIndex: Int,
        val isPushNotificationsSupported: Boolean,
    )
}
