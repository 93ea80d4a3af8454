package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.ViewState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState.State

/**
 * Returns a lambda that updates the view model with the latest player state.
 *
 * The returned lambda looks up the episode in the given ready view state
 * whose id matches the media id of [playerState], then maps the playback
 * state to the selected episode state for the UI layer.
 */
internal fun playerStateChangeHandler(
    playerState: AmaliaAudioPlayerState,
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
): (ViewState.Ready) -> Unit = { viewState: ViewState.Ready ->
    updateForViewState(playerState, viewModel, viewState)
}

private fun AmaliaPodcastPlaylistEmbedViewModel.setSelectedEpisodeState(
    item: AmaliaPodcastPlaylistItemState,
    state: State,
) {
    setSelectedEpisode(AmaliaPodcastPlaylistSelectedEpisodeState.Episode(item.data, state))
}

private fun updateForViewState(
    playerState: AmaliaAudioPlayerState,
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
    viewState: ViewState.Ready,
) {
    // States for media not among the playlist's episodes are dropped entirely, including their
    // progress and errors.
    val item = viewState.episodeItems.find { it.data.mcId == playerState.mediaId } ?: return
    val state = playerState.playbackState

    // Progress is forwarded before the playback state is mapped, for every matching state that
    // carries progress.
    playerState.getProgressOrNull()?.let {
        viewModel.handlePlayerProgressUpdate(it)
    }

    when (state) {
        is AmaliaAudioPlayerPlaybackState.Content.Error -> {
            // A player error replaces the whole view state with an error of type Player, which the
            // retry handler answers by replaying the selected episode.
            viewModel.mutableViewState.value = ViewState.Error(
                state.exception.errorCode.toString(),
                Type.Player,
            )
        }

        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        -> {
            // Seeking and buffering both show as loading on the episode.
            viewModel.setSelectedEpisodeState(item, State.Loading)
        }

        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        -> {
            viewModel.setSelectedEpisodeState(item, State.Paused)
        }

        is AmaliaAudioPlayerPlaybackState.Content.Playing,
        -> {
            viewModel.setSelectedEpisodeState(item, State.Playing)
        }

        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Inactive.Released,
        is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
        -> {
            // The selection is cleared only when the finished or stopped media is the one still
            // selected, so an end event from a previous episode cannot clear a newer selection.
            val selectedMcId = when (val selectedItem = viewModel.selectedEpisode) {
                is AmaliaPodcastPlaylistSelectedEpisodeState.Episode -> selectedItem.item.mcId
                AmaliaPodcastPlaylistSelectedEpisodeState.None -> null
            }
            // If nothing is selected, selectedMcId is null and the selection stays as it is.
            if (playerState.mediaId == selectedMcId) {
                viewModel.setSelectedEpisode(AmaliaPodcastPlaylistSelectedEpisodeState.None)
            }
        }

        is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
    }
}
