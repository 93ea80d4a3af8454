package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * An empty "games" array yields an empty list; a missing key fails decoding.
 */
@Serializable
data class GamesResultDto(
    val games: List<GameDto>
)
