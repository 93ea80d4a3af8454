package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * All four properties lack defaults, so kotlinx decoding fails if any key is missing or null.
 */
@Serializable
data class RecentlyPlayedOptionItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: ImageDto,
)
