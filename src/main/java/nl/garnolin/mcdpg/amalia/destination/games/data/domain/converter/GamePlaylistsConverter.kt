/*
 * Maps the playlists response to domain lists by running each playlist through GameListConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto

class GamePlaylistsConverter(private val gameListConverter: GameListConverter) {
    /**
     * Playlist order is kept; an empty response gives an empty immutable list.
     */
    fun from(dto: GamePlaylistsDto): GamePlaylists =
        GamePlaylists(playlists = dto.playlists.map(gameListConverter::from).toImmutableList())
}
