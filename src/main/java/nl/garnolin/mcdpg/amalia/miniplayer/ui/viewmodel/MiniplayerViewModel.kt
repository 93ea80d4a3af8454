package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.util.AmaliaSpeedFormatter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.fraction

/**
 * Maps the repository's active playable into Compose state for the miniplayer and forwards user
 * actions to the repository and trackers.
 */
internal class MiniplayerViewModel(
    private val repository: MiniplayerStateRepository,
    private val interactionTracker: PodcastMiniplayerInteractionTracker,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var activePlayable: AmaliaAudioPlayable? = null
    var viewState: MiniplayerViewState? by mutableStateOf(null)

    init {
        // Collected on the given dispatcher so the Compose state is written from one thread;
        // collection stops when the view model is cleared.
        viewModelScope.launch(mainDispatcher) {
            repository.activePlayableStateFlow.collect {
                // The view state is set before activePlayable, so both reflect the same emission
                // once the block ends.
                viewState = getViewState(it)
                activePlayable = it?.playable
            }
        }
    }

    fun onCloseClick() {
        repository.stop()
        interactionTracker.onCloseClicked()
    }

    fun onSpeedClick() {
        repository.setNextPlaybackSpeed()
    }

    fun onPlayPauseClick() {
        // Tracking uses the state shown when the click happened: Pause if it showed playing,
        // otherwise Play. With no view state nothing is tracked, but the toggle still runs.
        viewState?.let { state ->
            if (state.isPlaying) {
                controlTracking.notifyControlClicked(
                    playable = activePlayable,
                    control = Control.Pause,
                )
            } else {
                controlTracking.notifyControlClicked(
                    playable = activePlayable,
                    control = Control.Play,
                )
            }
        }
        // Runs after tracking so the tracked control matches what the user saw, not the toggled
        // result.
        repository.togglePlayPause()
    }

    fun onContainerClicked() {
        interactionTracker.onOpenFullscreenPlayer()
    }

    private fun getViewState(active: ActivePlayableState?): MiniplayerViewState? {
        // No active playable hides the miniplayer by giving a null view state.
        active ?: return null

        val playable = active.playable
        val state = active.state
        val playbackState = state.playbackState
        // Live streams have no known end, so no finite progress can be shown
        val progress = if (playable.isLive) {
            MiniplayerProgress.Infinite
        } else {
            MiniplayerProgress.Finite(playbackState.progressOrUnknown.fraction)
        }
        val speed = state.playerConfigState.speed.speed
        val speedText = AmaliaSpeedFormatter.format(speed)
        // Any speed other than normal counts as active, e.g. 1.5f gives true and 1f gives false.
        val isSpeedActive = speed != 1f
        val isPlaying = playbackState.isPlaying()
        val isLoading = playbackState.isLoading()
        // Missing title or image becomes an empty string so the view state never holds null.
        val title = playable.title ?: ""
        val image = playable.imageUrl ?: ""

        return MiniplayerViewState(
            image = image,
            title = title,
            progress = progress,
            isPlaying = isPlaying,
            isLoading = isLoading,
            speed = speedText,
            isSpeedActive = isSpeedActive,
        )
    }

    /**
     * Only Playing counts as playing; Buffering and Seeking show as not playing.
     */
    private fun AmaliaAudioPlayerPlaybackState.isPlaying(): Boolean = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing -> true
        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        is AmaliaAudioPlayerPlaybackState.Inactive,
        -> false
    }

    /**
     * Only Seeking and Buffering count as loading.
     */
    private fun AmaliaAudioPlayerPlaybackState.isLoading(): Boolean = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Content.Playing,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Inactive,
        -> false

        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        -> true
    }
}
