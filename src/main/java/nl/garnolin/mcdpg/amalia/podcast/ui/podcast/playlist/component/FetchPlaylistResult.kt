package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.PlaylistSlug
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Loads the playlist identified by the show and playlist parts of the slug; the outcome, success
 * or failure, is returned as a result rather than thrown.
 */
internal suspend fun fetchPlaylistResult(
    repository: AmaliaPodcastPlaylistRepository,
    selectedSlug: PlaylistSlug,
): AmaliaResult<AmaliaPodcastPlaylist> =
    repository.getPlaylist(
        selectedSlug.show,
        selectedSlug.playlist,
    )
