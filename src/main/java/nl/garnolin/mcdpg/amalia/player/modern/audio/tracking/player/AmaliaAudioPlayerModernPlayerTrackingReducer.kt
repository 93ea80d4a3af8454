package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerConfigState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

@Suppress("LongParameterList")
internal class AmaliaAudioPlayerModernPlayerTrackingReducer(
    private val playable: AmaliaAudioPlayable,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
) {

    private val trackingParameters: AmaliaAudioTrackingParameters = playable.trackingParameters
    private val trackingKey = trackingKeyFactory.create(playable)
    /**
     * Int.MAX_VALUE iterations keeps the heartbeat looping for as long as playback lasts; with a
     * 10 s interval that is far beyond any session.
     */
    private val heartbeatRunner = amaliaDelayedLoopableTaskFactory.create(
        interval = HEARTBEAT_INTERVAL,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat
    )

    private var currentProgress: AmaliaProgress = AmaliaProgress.Unknown
    /**
     * Starts as Unstarted so the first real state counts as a transition in the checks against
     * currentState.
     */
    private var currentState: AmaliaAudioPlayerState =
        AmaliaAudioPlayerState(
            mediaId = playable.mediaId,
            playerConfigState = AmaliaAudioPlayerConfigState(
                volume = AmaliaPlayerVolume(1.0f),
                speed = AmaliaPlayerSpeed(1.0f),
            ),
            playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted()
        )

    private var afterSeek = false
    private var isAudioStartedSent = false
    private var isPlayerPlaySent = false

    fun onPlayerStateChanged(playerState: AmaliaAudioPlayerState) {
        // Progress is stored before any event is built, so events for this state already carry the
        // new progress.
        playerState.playbackState.getProgressOrUnknown().also {
            if (currentProgress != it) {
                onProgressChanged(it)
            }
        }

        // The new state is handled while currentState still holds the previous one, so the
        // transition checks below compare old against new; currentState is replaced only
        // afterwards.
        when (val state = playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> onContentPlaybackStateChanged(state)
            is AmaliaAudioPlayerPlaybackState.Inactive -> onInactivePlaybackStateChanged(state)
        }

        currentState = playerState
        // Runs after the state handlers, so the PlayerPlay flag is cleared only once a Completed,
        // Released, Stopped or Unstarted state has been handled.
        maybeResetPlayerPlayEvent(playerState.playbackState)
    }

    private fun onInactivePlaybackStateChanged(state: AmaliaAudioPlayerPlaybackState.Inactive) {
        when (state) {
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> {
                // PlayerStop is sent only when leaving a content state; a Stopped after Released,
                // or after Unstarted, sends nothing.
                if (currentState.playbackState !is AmaliaAudioPlayerPlaybackState.Inactive) {
                    onRelease()
                }
                reset()
                heartbeatRunner.stop()
            }
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> {
                reset()
                heartbeatRunner.stop()
            }
        }
    }

    private fun onContentPlaybackStateChanged(state: AmaliaAudioPlayerPlaybackState.Content) {
        when (state) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> Unit
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> {
                onPlayerStateEnded()
                // reset runs after the end event so that event still carries the last known
                // progress; afterwards PlayerStarted may be sent again on the next playback.
                reset()
                heartbeatRunner.stop()
            }
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // Non-fatal exceptions send nothing, but tracking is reset and the heartbeat
                // stopped in both cases.
                onAmaliaException(state.exception)
                reset()
                heartbeatRunner.stop()
            }
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                // Pauses the heartbeat once per transition into Paused rather than on every Paused
                // state.
                if (currentState.playbackState !is AmaliaAudioPlayerPlaybackState.Content.Paused) {
                    heartbeatRunner.pause()
                }
            }
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                // The heartbeat starts only on entering Playing, so repeated Playing states, for
                // example on each progress tick, do not restart the interval.
                if (currentState.playbackState !is AmaliaAudioPlayerPlaybackState.Content.Playing) {
                    heartbeatRunner.start()
                }
                // Both calls are guarded by flags, so a long stretch of Playing states yields at
                // most one PlayerStarted and one PlayerPlay.
                onAudioMaybeStarted()
                maybeDispatchPlayerPlayEvent()
            }
            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> {
                // One PlayerSeeked per seek, however many Seeking states arrive while it lasts.
                if (currentState.playbackState !is AmaliaAudioPlayerPlaybackState.Content.Seeking) {
                    onContentSeeked()
                }
            }
        }
    }

    fun onControlClicked(control: Control) {
        // Notification controls are tracked as the same events as in-player Play and Pause; other
        // controls send nothing.
        when (control) {
            Control.Play -> onPlayClicked()
            Control.Pause -> onPauseClicked()
            Control.SkipToNext -> onSkipToNextClicked()
            Control.SkipToPrevious -> onSkipToPreviousClicked()
            Control.NotificationPause -> onPauseClicked()
            Control.NotificationPlay -> onPlayClicked()
            else -> Unit
        }
    }

    /**
     * PlayerStarted is sent once per playback; reset clears the flag on Completed, Error or any
     * Inactive state.
     */
    private fun onAudioMaybeStarted() {
        if (isAudioStartedSent) return
        isAudioStartedSent = true

        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStarted)
                .withPlayerContent()
                .build()
        )
    }

    fun onPauseClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerPause)
                .withPlayerContent()
                .build()
        )
    }

    fun onPlayClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerResume)
                .withPlayerContent()
                .build()
        )
    }

    fun onSkipToPreviousClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.SkipToPrevious)
                .withPlayerContent()
                .build()
        )
    }

    fun onSkipToNextClicked() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.SkipToNext)
                .withPlayerContent()
                .build()
        )
    }

    fun onPlayerStateEnded() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerEnded)
                .withPlayerContent()
                .build()
        )
    }

    fun onRelease() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStop)
                .withPlayerContent()
                .build()
        )
    }

    private fun onFatalError(amaliaException: AmaliaException) {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerError)
                .withPlayerContent()
                .withPlayerError(amaliaException)
                .build()
        )
    }

    fun onContentSeeked() {
        // Set here but never read in this class.
        afterSeek = true

        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerSeeked)
                .withPlayerContent()
                .build()
        )
    }

    fun onAmaliaException(
        amaliaException: AmaliaException
    ) {
        if (amaliaException.isFatal) {
            onFatalError(amaliaException)
        }
    }

    private fun onProgressChanged(progress: AmaliaProgress) {
        currentProgress = progress
    }

    /**
     * Unlike isAudioStartedSent, this flag is cleared by maybeResetPlayerPlayEvent and not by
     * reset, so an Error does not allow a second PlayerPlay.
     */
    private fun maybeDispatchPlayerPlayEvent() {
        if (!isPlayerPlaySent) {
            isPlayerPlaySent = true
            dispatch(
                createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerPlay)
                    .withPlayerContent()
                    .build()
            )
        }
    }

    /**
     * Allows the next play event to be sent again once playback has
     * completed or the player is released, stopped or unstarted.
     */
    private fun maybeResetPlayerPlayEvent(state: AmaliaAudioPlayerPlaybackState) {
        // The first group never overlaps the second, so the result rests on the second group
        // alone: it is true for Completed and the three Inactive states.
        val shouldReset = !(
            state is AmaliaAudioPlayerPlaybackState.Content.Buffering ||
                state is AmaliaAudioPlayerPlaybackState.Content.Seeking ||
                state is AmaliaAudioPlayerPlaybackState.Content.Error ||
                state is AmaliaAudioPlayerPlaybackState.Content.Paused ||
                state is AmaliaAudioPlayerPlaybackState.Content.Playing
            ) && (
            state is AmaliaAudioPlayerPlaybackState.Content.Completed ||
                state is AmaliaAudioPlayerPlaybackState.Inactive.Released ||
                state is AmaliaAudioPlayerPlaybackState.Inactive.Stopped ||
                state is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted
            )

        if (shouldReset) {
            isPlayerPlaySent = false
        }
    }

    /**
     * Leaves isPlayerPlaySent and afterSeek untouched.
     */
    private fun reset() {
        currentProgress = AmaliaProgress.Unknown
        isAudioStartedSent = false
    }

    /**
     * Each event snapshots currentState and currentProgress at call time, so the order of updates
     * in onPlayerStateChanged decides what an event reports.
     */
    private fun createDefaultEventBuilder(eventName: AmaliaPlayerTrackingEventName) = AmaliaAudioPlayerModernPlayerTrackingEventBuilder(
        name = eventName,
        sessionId = trackingParameters.sessionId,
        playable = playable,
        playerState = currentState,
        progress = currentProgress,
        externalPropertiesProvider = AmaliaExternalTrackingPropertiesProvider(
            trackingKey = trackingKey
        ),
        trackingSceneProvider = trackingSceneProvider
    ).apply {
        withOrigin(AmaliaTrackingEventOrigin.AudioPlayer)
        withDefaultParameters(playable.type, trackingParameters)
    }

    companion object {
        @Suppress("MagicNumber")
        private val HEARTBEAT_INTERVAL = 10.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Reports the state and progress held at the time of the tick, not a fresh reading from the
     * player.
     */
    internal fun onHeartbeat() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerHeartbeat)
                .withPlayerContent()
                .build()
        )
    }

    private fun dispatch(event: AmaliaPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    internal class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
    ) {

        fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerModernPlayerTrackingReducer =
            AmaliaAudioPlayerModernPlayerTrackingReducer(
                playable = playable,
                trackingKeyFactory = trackingKeyFactory,
                dispatcher = dispatcher,
                trackingSceneProvider = trackingSceneProvider,
                amaliaDelayedLoopableTaskFactory = amaliaDelayedLoopableTaskFactory
            )
    }
}
