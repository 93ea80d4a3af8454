package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioProgressState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * This reducer is pure: each reduce call returns a new state built from the current one and never
 * changes the inputs. Only onError calls out, to the exception mapper.
 */
internal class AmaliaAudioPlayerStateReducer(
    private val playbackExceptionMapper: AmaliaPlaybackExceptionMapper,
) {
    @Suppress("CyclomaticComplexMethod")
    fun reduce(
        playable: AmaliaAudioPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction,
    ): AmaliaAudioPlayerState {
        // Released is terminal: every action, Release included, is dropped once it is reached, so
        // the state can never leave Released.
        if (currentState.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Current state is released, so no further actions are possible")
            return currentState
        }

        return when (action) {
            is AmaliaAudioPlayerStateAction.Error -> onError(playable, currentState, action)
            is AmaliaAudioPlayerStateAction.PlayerStateChange -> onPlayerStateChange(currentState, action)
            is AmaliaAudioPlayerStateAction.Seek -> onSeek(currentState, action)
            is AmaliaAudioPlayerStateAction.Progress -> onProgress(currentState, action)
            is AmaliaAudioPlayerStateAction.Stop -> onStop(currentState)
            is AmaliaAudioPlayerStateAction.Pause -> onPause(currentState)
            is AmaliaAudioPlayerStateAction.SetVolume -> onSetVolume(currentState, action)
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> onSetPlaybackSpeed(playable, currentState, action)
            is AmaliaAudioPlayerStateAction.Release -> onRelease(currentState)
        }
    }

    private fun onError(
        playable: AmaliaPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Error,
    ): AmaliaAudioPlayerState {
        // The Error state's from() receives the previous playbackState, so the error can carry
        // over what was known before the failure.
        val exception = playbackExceptionMapper.mapToAmaliaException(
            playbackException = action.exception,
            type = playable.type,
        )
        return currentState.copy(
            playbackState = AmaliaAudioPlayerPlaybackState.Content.Error.from(
                other = currentState.playbackState,
                error = exception,
            ),
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private fun onPlayerStateChange(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.PlayerStateChange,
    ): AmaliaAudioPlayerState {
        val playerState = currentState.playbackState

        val newPlaybackState = when (action.state) {
            Player.STATE_IDLE -> {
                AmaliaAudioPlayerPlaybackState.Inactive.Stopped.from(playerState)
            }

            Player.STATE_BUFFERING -> {
                AmaliaAudioPlayerPlaybackState.Content.Buffering.from(playerState, action.playWhenReady)
            }

            Player.STATE_READY -> {
                // READY splits on isPlaying rather than on playWhenReady. The player can be ready
                // with playWhenReady set and still not play, and that case maps to Paused.
                if (action.isPlaying) {
                    AmaliaAudioPlayerPlaybackState.Content.Playing.from(playerState)
                } else {
                    AmaliaAudioPlayerPlaybackState.Content.Paused.from(playerState)
                }
            }

            Player.STATE_ENDED -> {
                AmaliaAudioPlayerPlaybackState.Content.Completed.from(playerState)
            }

            else -> {
                log("Unexpected state received: ${action.state} (isPlaying: ${action.isPlaying})")
                // An unknown player state code leaves the state untouched instead of guessing a
                // transition.
                null
            }
        }
        if (newPlaybackState == null) return currentState
        return currentState.copy(playbackState = newPlaybackState)
    }

    private fun onSeek(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Seek,
    ): AmaliaAudioPlayerState {
        val playbackState = currentState.playbackState

        // Seeking is only entered from a state that carries progress, so Unstarted, Stopped and
        // Released never seek.
        if (playbackState !is AmaliaProgressState) return currentState
        // A negative target is ignored entirely: the state does not enter Seeking.
        if (action.position < 0) return currentState

        // Only a Finite progress takes the target position. Infinite and Unknown have no position
        // to move, so the Seeking state keeps them as they were.
        val newProgress = when (val progress = playbackState.progress) {
            is AmaliaProgress.Finite -> progress.copy(position = action.position)
            AmaliaProgress.Infinite,
            AmaliaProgress.Unknown,
            -> progress
        }

        // The play-when-ready flag is carried over, so a seek from Playing or Buffering with
        // play-when-ready set still reports the intent to resume once the seek finishes.
        return currentState.copy(
            playbackState = AmaliaAudioPlayerPlaybackState.Content.Seeking(
                playWhenReady = playbackState.isPlayWhenReady,
                progress = newProgress,
            ),
        )
    }

    private fun onProgress(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Progress,
    ): AmaliaAudioPlayerState {
        val newProgress = when {
            action.isLive -> AmaliaProgress.Infinite
            // A negative position or a duration of zero or less gives Unknown instead of a Finite
            // with a meaningless ratio. A live stream is checked first, so it is Infinite even
            // when position and duration are invalid.
            action.position < 0 || action.duration <= 0 -> AmaliaProgress.Unknown
            else -> {
                // A buffered fraction outside 0..1, NaN included since NaN fails the range check,
                // is stored as 0 rather than clamped. For example, 1.2 becomes 0f, not 1f.
                if (action.bufferedFraction in 0f..1f) {
                    AmaliaProgress.Finite(
                        position = action.position,
                        duration = action.duration,
                        bufferedFraction = action.bufferedFraction,
                    )
                } else {
                    AmaliaProgress.Finite(
                        position = action.position,
                        duration = action.duration,
                        bufferedFraction = 0f,
                    )
                }
            }
        }

        return updateProgress(currentState, newProgress)
    }

    @Suppress("CyclomaticComplexMethod")
    private fun onStop(currentState: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        val playbackState = currentState.playbackState
        // Only Content states can be stopped. Stopping an Inactive state is a no-op, so Released
        // and Unstarted are never turned into Stopped.
        val newPlaybackState: AmaliaAudioPlayerPlaybackState.Inactive.Stopped? = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> AmaliaAudioPlayerPlaybackState.Inactive.Stopped.from(
                playbackState,
            )

            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            -> null
        }
        if (newPlaybackState == null) return currentState
        return currentState.copy(playbackState = newPlaybackState)
    }

    private fun onPause(currentState: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        // Pause only applies while playback is active or about to be. Error, Seeking, Completed,
        // an existing Paused state and all Inactive states are left as they are.
        val playbackState: AmaliaAudioPlayerPlaybackState.Content.Paused? = when (currentState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> {
                AmaliaAudioPlayerPlaybackState.Content.Paused.from(currentState.playbackState)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> {
                null
            }
        }

        if (playbackState == null) return currentState
        return currentState.copy(
            playbackState = playbackState,
        )
    }

    private fun onSetVolume(
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.SetVolume,
    ): AmaliaAudioPlayerState {
        // The volume is stored as given, with no range check here.
        return currentState.copy(
            playerConfigState = currentState.playerConfigState.copy(volume = action.volume),
        )
    }

    private fun onSetPlaybackSpeed(
        playable: AmaliaPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.SetPlaybackSpeed,
    ): AmaliaAudioPlayerState {
        // Speed changes are dropped for live playables, so the stored speed stays at its previous
        // value for a live stream.
        if (playable.isLive) return currentState
        return currentState.copy(
            playerConfigState = currentState.playerConfigState.copy(speed = action.speed),
        )
    }

    private fun onRelease(
        currentState: AmaliaAudioPlayerState,
    ): AmaliaAudioPlayerState {
        // Progress is not kept. Released is built fresh, and the guard in reduce makes it final.
        return currentState.copy(
            playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released(),
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private fun updateProgress(
        currentState: AmaliaAudioPlayerState,
        amaliaProgress: AmaliaProgress,
    ): AmaliaAudioPlayerState {
        val playbackState = currentState.playbackState

        // Seeking is never overwritten by a progress tick, so a stale player position cannot jump
        // the seek bar back while a seek is pending. States outside AmaliaAudioProgressState, such
        // as Error or Inactive, keep their state unchanged.
        val playbackStateWithUpdatedProgress = if (playbackState !is AmaliaAudioProgressState) {
            null
        } else {
            when (playbackState) {
                is AmaliaAudioPlayerPlaybackState.Content.Buffering -> playbackState.copy(
                    progress = amaliaProgress,
                )

                is AmaliaAudioPlayerPlaybackState.Content.Playing -> playbackState.copy(progress = amaliaProgress)
                is AmaliaAudioPlayerPlaybackState.Content.Paused -> playbackState.copy(progress = amaliaProgress)

                is AmaliaAudioPlayerPlaybackState.Content.Seeking -> playbackState

                is AmaliaAudioPlayerPlaybackState.Content.Completed -> {
                    playbackState.copy(progress = amaliaProgress)
                }
            }
        }

        if (playbackStateWithUpdatedProgress == null) return currentState
        return currentState.copy(playbackState = playbackStateWithUpdatedProgress)
    }
}
