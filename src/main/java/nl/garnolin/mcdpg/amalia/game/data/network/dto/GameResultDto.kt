package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Decoding throws when the "game" key is absent, since it has no default.
 */
@Serializable
data class GameResultDto(
    val game: GameDto
)
