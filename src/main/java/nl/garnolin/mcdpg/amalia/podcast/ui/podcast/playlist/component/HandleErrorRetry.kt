package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.ViewState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type

internal suspend fun handleErrorRetry(
    errorState: ViewState.Error,
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
) {
    // Retries whatever failed: playback errors replay the selected episode, playlist errors
    // refetch; other error types are ignored.
    when (errorState.type) {
        Type.Player -> {
            when (val state = viewModel.selectedEpisode) {
                is AmaliaPodcastPlaylistSelectedEpisodeState.Episode -> viewModel.playEpisode(state.item)
                // With no episode selected, retrying falls back to the first-time play path.
                AmaliaPodcastPlaylistSelectedEpisodeState.None -> viewModel.onFirstTimePlay()
            }
        }

        Type.Playlist -> {
            // Without a selected slug there is nothing to refetch, so the retry does nothing.
            viewModel.selectedPlaylistSlug?.let {
                viewModel.fetchPlaylist(it)
            }
        }

        else -> Unit
    }
}
