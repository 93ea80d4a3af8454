package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails when featured is missing or null, but an empty list decodes fine.
 */
@Serializable
data class GameFeaturedDto(
    val featured: List<GameListDto>
)
