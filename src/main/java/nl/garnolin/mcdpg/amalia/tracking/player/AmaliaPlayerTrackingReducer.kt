package nl.garnolin.mcdpg.amalia.tracking.player

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isBrandedContent
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Turns player, ad and control callbacks into tracking events for one player session; all events
 * from one instance share the same sessionId.
 */
internal class AmaliaPlayerTrackingReducer(
    private val playerKey: String,
    private val trackingReducerType: AmaliaPlayerTrackingReducerType,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    adProperties: AmaliaPlayerTrackingAdProperties,
    amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
) {

    /**
     * The session id is registered under both key spellings, so ad requests carry it under either
     * name.
     */
    init {
        adProperties.addProperty(
            playerKey,
            "player_session_id",
            sessionId
        )
        adProperties.addProperty(
            playerKey,
            "playerSessionId",
            sessionId
        )
    }

    private var afterSeek: Boolean = false
    private var isAudioStartedSent = false
    private var isBrandedContentIntervalSent = false
    private var isPlayerPlaySent = false
    /**
     * Repeats effectively without end; it only runs while playback is active and stops on Idle,
     * Error or Completed.
     */
    private val heartbeatRunner =
        amaliaDelayedLoopableTaskFactory.create(
            interval = HEARTBEAT_INTERVAL,
            iterations = Int.MAX_VALUE,
            task = this::onHeartbeat
        )

    private var currentProgress = Progress(Progress.Type.Content)
    private var currentState: ContentState = ContentState.Idle()

    /**
     * Each event snapshots the state and progress current at build time, so callers update
     * currentState or currentProgress before dispatching.
     */
    private fun createDefaultEventBuilder(eventName: AmaliaPlayerTrackingEventName): AmaliaPlayerTrackingEventBuilder {
        return AmaliaPlayerTrackingEventBuilder(
            name = eventName,
            sessionId = sessionId,
            contentState = currentState,
            progress = currentProgress,
            trackingProperties = AmaliaPlayerTrackingProperties(),
            trackingReducerType = trackingReducerType,
            externalPropertiesProvider = AmaliaExternalTrackingPropertiesProvider(
                trackingKey = playerKey
            ),
            trackingSceneProvider = trackingSceneProvider
        ).apply {
            withOrigin(
                when (trackingReducerType) {
                    AmaliaPlayerTrackingReducerType.AudioTracking -> AmaliaTrackingEventOrigin.AudioPlayer
                    AmaliaPlayerTrackingReducerType.VideoTracking -> AmaliaTrackingEventOrigin.VideoPlayer
                }
            )
            withDefaultParameters()
        }
    }

    fun onContentStateChanged(contentState: ContentState) {
        // Stored before the branches run, so onAudioMaybeStarted and any event built here see the
        // new state.
        currentState = contentState

        when (contentState) {
            is ContentState.Completed -> {
                reset()
                heartbeatRunner.stop()
            }
            is ContentState.Error -> {
                reset()
                heartbeatRunner.stop()
            }
            is ContentState.Ready -> {
                onAudioMaybeStarted()
                maybeDispatchPlayerPlayEvent()
            }
            is ContentState.Buffering -> {
            }
            is ContentState.Idle -> {
                reset()
                heartbeatRunner.stop()
            }
            is ContentState.Fetching -> {
            }
        }

        // Runs after the branch so the PlayerPlay flag is cleared only once this state has been
        // handled.
        maybeResetPlayerPlayEvent(contentState)
    }

    /**
     * An ad becoming ready counts as play too; the shared flag keeps PlayerPlay to one event
     * whether content or ad gets ready first.
     */
    fun onAdStateChanged(adState: AdState) {
        when (adState) {
            is AdState.Ready -> {
                maybeDispatchPlayerPlayEvent()
            }
            else -> {}
        }
    }

    fun onControlClicked(control: Control) {
        when (control) {
            Control.Play, Control.NotificationPlay -> onPlayClicked()
            Control.Pause, Control.NotificationPause -> onPauseClicked()
            Control.VolumeOff, Control.VolumeOnAlt, Control.VolumeOn -> onVolumeControlClicked(control)
            else -> {}
        }
    }

    private fun onVolumeControlClicked(pressedControl: Control) {
        // Mute and unmute are tracked for video only; audio players ignore volume controls.
        if (trackingReducerType != AmaliaPlayerTrackingReducerType.VideoTracking) {
            return
        }

        when (pressedControl) {
            Control.VolumeOff -> onMute()
            Control.VolumeOnAlt, Control.VolumeOn -> onUnmute()
            else -> {}
        }
    }

    fun onAdEvent(adEvent: AdEvent.AdEventType) {
        when (adEvent) {
            AdEvent.AdEventType.STARTED -> onAdStarted()
            AdEvent.AdEventType.COMPLETED -> onAdEnded()
            else -> {}
        }
    }

    /**
     * Pausing, rather than stopping, the heartbeat lets playback resume on the same loop.
     */
    fun onIsPlayingChanged(isPlaying: Boolean) {
        when (isPlaying) {
            true -> {
                heartbeatRunner.start()
            }
            false -> {
                heartbeatRunner.pause()
            }
        }
    }

    /**
     * Non-fatal exceptions produce no event.
     */
    fun onAmaliaException(amaliaException: AmaliaException) {
        if (amaliaException.isFatal) {
            onFatalError(amaliaException = amaliaException)
        }
    }

    fun onProgressChanged(progress: Progress) {
        currentProgress = progress

        onMaybeTriggerBrandedContent(progress)
    }

    fun onInitPlayerManager() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerLoaded)
                .withPlayerContent()
                .build()
        )
    }

    /**
     * Sends PlayerPlay at most once until maybeResetPlayerPlayEvent clears the flag.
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
     * Clears the flag only on Completed, or on Idle whose ad state is also Idle; an Idle with an
     * ad still in progress keeps it set, so the ad does not trigger a second PlayerPlay.
     */
    private fun maybeResetPlayerPlayEvent(contentState: ContentState) {
        when (contentState) {
            is ContentState.Fetching, is ContentState.Buffering, is ContentState.Ready, is ContentState.Error -> return
            is ContentState.Idle -> {
                val adState = contentState.adState
                val shouldIgnoreToState = adState is AdState.Buffering ||
                        adState is AdState.Completed ||
                        adState is AdState.Error ||
                        adState is AdState.Fetching ||
                        adState is AdState.Ready

                if (!shouldIgnoreToState && adState is AdState.Idle) isPlayerPlaySent = false
            }
            is ContentState.Completed -> isPlayerPlaySent = false
        }
    }

    /**
     * isPlayerPlaySent is left alone here; maybeResetPlayerPlayEvent handles it separately.
     */
    private fun reset() {
        currentProgress = Progress(Progress.Type.Content)
        isBrandedContentIntervalSent = false
        isAudioStartedSent = false
    }

    /**
     * Fires once per content when position reaches 15 000 ms, e.g. progress 14 900 sends nothing
     * and 15 000 sends the event; reset() allows it again for the next content.
     */
    private fun onMaybeTriggerBrandedContent(progress: Progress) {
        if (currentState.mediaSource.isBrandedContent &&
            progress.position >= 15_000L &&
            !isBrandedContentIntervalSent
        ) {
            isBrandedContentIntervalSent = true
            dispatch(
                event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerBrandedContent15Secs)
                    .withPlayerContent()
                    .build()
            )
        }
    }

    private fun onMute() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerMute)
                .withPlayerContent()
                .build()
        )
    }

    private fun onUnmute() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerUnmute)
                .withPlayerContent()
                .build()
        )
    }

    /**
     * A first frame rendered after a seek is not a new start, so PlayerStarted is skipped and the
     * seek flag is cleared for the next frame.
     */
    fun onRenderedFirstFrame() {
        if (!afterSeek) {
            dispatch(
                event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStarted)
                    .withPlayerContent()
                    .build()
            )
        }

        afterSeek = false
    }

    /**
     * Audio has no rendered frame, so PlayerStarted comes from the state change instead.
     */
    private fun onAudioMaybeStarted() {
        // Audio players report started once, when the content is prepared
        if (trackingReducerType == AmaliaPlayerTrackingReducerType.AudioTracking &&
            !isAudioStartedSent && currentState.isPrepared
        ) {
            isAudioStartedSent = true
            dispatch(
                event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStarted)
                    .withPlayerContent()
                    .build()
            )
        }
    }

    fun onPauseClicked() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerPause)
                .withPlayerContent()
                .build()
        )
    }

    fun onPlayClicked() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerResume)
                .withPlayerContent()
                .build()
        )
    }

    fun onPlayerStateEnded() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerEnded)
                .withPlayerContent()
                .build()
        )
    }

    fun onRelease() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerStop)
                .withPlayerContent()
                .build()
        )
    }

    /**
     * Set before dispatch so the next onRenderedFirstFrame knows the frame came from this seek.
     */
    fun onContentSeeked() {
        afterSeek = true

        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerSeeked)
                .withPlayerContent()
                .build()
        )
    }

    private fun onAdStarted() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.AdStarted)
                .withPlayerContent()
                .build()
        )
    }

    private fun onAdEnded() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.AdEnded)
                .withPlayerContent()
                .build()
        )
    }

    private fun onFatalError(amaliaException: AmaliaException) {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerError)
                .withPlayerContent()
                .withPlayerError(amaliaException = amaliaException)
                .build()
        )
    }

    /**
     * Internal so the heartbeat task can call it through a method reference and it can be
     * triggered directly.
     */
    internal fun onHeartbeat() {
        dispatch(
            event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerHeartbeat)
                .withPlayerContent()
                .build()
        )
    }

    private fun dispatch(event: AmaliaPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    companion object {
        /**
         * One heartbeat every 10 seconds of active playback.
         */
        private val HEARTBEAT_INTERVAL = 10.toDuration(DurationUnit.SECONDS)
    }
}
