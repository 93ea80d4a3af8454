package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

/**
 * Data class holding the slugs of a show and a playlist.
 *
 * @param showSlug The slug of the show for which media will be played from the playlist.
 * @param playlistSlug The slug of the playlist from which media will be played.
 */
internal data class PodcastPlaylistSlug(
    var showSlug: String,
    var playlistSlug: String,
)
