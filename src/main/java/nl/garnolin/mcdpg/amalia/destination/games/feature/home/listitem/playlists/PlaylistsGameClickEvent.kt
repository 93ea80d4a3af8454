package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

/**
 * Payload for a tap on a game inside a playlist row on the games home screen.
 */
data class PlaylistsGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val playlistSlug: String,
)
