package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * A missing playlists key fails decoding; an empty array gives an empty list.
 */
@Serializable
data class GamePlaylistsDto(
    val playlists: List<GameListDto>,
)
