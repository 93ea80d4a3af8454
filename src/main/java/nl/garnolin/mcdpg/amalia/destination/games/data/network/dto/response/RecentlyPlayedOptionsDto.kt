package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails without an "options" key; an empty array yields an empty list.
 */
@Serializable
data class RecentlyPlayedOptionsDto(
    val options: List<RecentlyPlayedOptionItemDto>,
)
