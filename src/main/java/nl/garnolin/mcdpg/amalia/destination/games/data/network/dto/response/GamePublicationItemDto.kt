package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of these keys is absent.
 */
@Serializable
public data class GamePublicationItemDto(
    val publicationId: String,
    val name: String,
    val icon: ImageDto,
    val largeIcon: ImageDto,
    val displayOptions: DisplayOptions,
) {
    @Serializable
    public data class DisplayOptions(
        val showGameState: Boolean,
        val completedGameStateText: String,
        val showPremiumLabel: Boolean,
    )
}
