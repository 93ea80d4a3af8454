package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel.ViewState

/**
 * Handles the play/pause toggle for the currently playing media.
 *
 * - If playing: pause and notify the pause control click.
 * - If paused: play via auth-gated play and notify the play control click.
 */
internal suspend fun handlePlayPause(
    viewState: ViewState.Ready,
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
) {
    // Decides from the ready view state, not from the player, so a stale view state picks the
    // wrong branch.
    if (viewState.isPlayerPlaying) {
        // With no current player nothing is paused, yet the pause click is still reported.
        viewModel.currentPlayer?.pause()
        viewModel.notifyControlClicked(Control.Pause)
    } else {
        // Play goes through the auth gate; the play click is reported whether or not playback
        // actually starts.
        viewModel.playWithAuthGate()
        viewModel.notifyControlClicked(Control.Play)
    }
}
