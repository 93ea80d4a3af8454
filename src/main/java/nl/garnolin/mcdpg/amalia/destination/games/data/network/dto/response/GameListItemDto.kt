package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class GameListItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: ImageDto,
    val displayOptions: DisplayOptions,
) {
    @Serializable
    data class DisplayOptions(
        val showPremiumLabel: Boolean,
    )
}
