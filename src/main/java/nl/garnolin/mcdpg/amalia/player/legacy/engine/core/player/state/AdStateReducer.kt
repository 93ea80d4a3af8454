package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Maps IMA ad events and ad player states onto AdState and stores it inside a copied ContentState.
 */
@Suppress("kotlin:S3776")
internal class AdStateReducer(private val stateMachine: StateMachine) {

    fun reset() {
        emitState(AdState.Idle())
    }

    fun onPrepare() {
        val newState = stateMachine.adState.clone()
        emitState(AdState.Fetching.from(newState))
    }

    fun onAdEvent(adEvent: AdEvent) {
        // Works on a copy so the current adState is not mutated before emitState compares old and
        // new.
        var newState: AdState = stateMachine.adState.clone()

        when (adEvent.type) {
            AdEventType.AD_BREAK_READY -> {
                // Responds when an ad rule is ready for this ad break
                logEvent("AD_BREAK_READY")
            }

            AdEventType.AD_BREAK_STARTED -> {
                // An ad break has started
                logEvent("AD_BREAK_STARTED")
                // Branches that switch state build from the current adState rather than the clone,
                // so the in-place edits below apply only to events that keep the clone.
                newState = AdState.Ready.from(stateMachine.adState)
            }
            AdEventType.AD_BREAK_ENDED -> {
                // The ad break has ended
                logEvent("AD_BREAK_ENDED")
                newState = AdState.Completed.from(stateMachine.adState)
                // AD_BREAK_ENDED also clears playing, unlike COMPLETED, SKIPPED and
                // ALL_ADS_COMPLETED.
                newState.isPlaying = false
            }
            AdEventType.AD_PROGRESS -> {
                newState = handleAdProgress()
            }
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // This event indicates the sdk wants the video ad plugin to pause the content video.
                logEvent("CONTENT_PAUSE_REQUESTED")
            }
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                // This event indicates the sdk wants the video ad plugin to resume the video.
                logEvent("CONTENT_RESUME_REQUESTED")
            }
            AdEventType.CUEPOINTS_CHANGED -> {
                // Fired when an ad rule or a VMAP has provided a list of cue points for the current video
                logEvent("CUEPOINTS_CHANGED")
            }
            AdEventType.ALL_ADS_COMPLETED -> {
                // All ads for all ad rules have finished
                logEvent("ALL_AD_COMPLETED")
                newState = AdState.Completed.from(stateMachine.adState)
            }
            AdEventType.TAPPED -> {
                // The ad has been tapped.
                logEvent("TAPPED")
            }
            AdEventType.ICON_TAPPED -> {
                // Ad icon tapped
                logEvent("ICON_TAPPED")
            }
            AdEventType.AD_PERIOD_STARTED -> {
                // Ad period started
                logEvent("AD_PERIOD_STARTED")
            }
            AdEventType.AD_PERIOD_ENDED -> {
                //  Ad period ended
                logEvent("AD_PERIOD_ENDED")
            }
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                // fetching the ad break failed
                logEvent("AD_BREAK_FETCH_ERROR ${adEvent.adData}")
                newState = AdState.Error.from("Ad Break Fetch Error", stateMachine.adState)
            }
            AdEventType.AD_BUFFERING -> {
                // Ad is loading
                logEvent("AD_BUFFERING")
                newState = AdState.Buffering.from(stateMachine.adState)
            }
            AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                // Fallback image for icon was closed
                logEvent("ICON_FALLBACK_IMAGE_CLOSED")
            }
            AdEventType.SKIPPABLE_STATE_CHANGED -> {
                // skip availability change
                logEvent("SKIPPABLE_STATE_CHANGED")
            }
            AdEventType.COMPLETED -> {
                newState = AdState.Completed.from(stateMachine.adState)
            }
            AdEventType.CLICKED -> {
                logEvent("CLICKED")
            }
            AdEventType.SKIPPED -> {
                logEvent("SKIPPED")
                newState = AdState.Completed.from(stateMachine.adState)
            }
            AdEventType.STARTED -> {
                logEvent("STARTED")
                // Cast the state to Ready and mark it playing.
                newState = AdState.Ready.from(stateMachine.adState).also {
                    it.isPlaying = true
                }
            }
            AdEventType.PAUSED -> {
                logEvent("PAUSED")
                // Mark the ad as not playing
                newState.isPlaying = false
            }
            AdEventType.RESUMED -> {
                logEvent("RESUMED")
                // Mark the ad as playing
                newState.isPlaying = true
            }
            AdEventType.FIRST_QUARTILE -> {
                logEvent("FIRST_QUARTILE")
            }
            AdEventType.LOADED -> {
                logEvent("LOADED")
            }
            AdEventType.LOG -> {
                logEvent("LOG")
            }
            AdEventType.MIDPOINT -> {
                logEvent("MIDPOINT")
            }
            AdEventType.THIRD_QUARTILE -> {
                logEvent("THIRD_QUARTILE")
            }
            else -> Unit
        }
        // Every event, including the ones only logged, records its type name, so a new event type
        // usually yields a state unequal to the old one and gets emitted.
        newState.adEvent = adEvent.type.toString()
        emitState(newState)
    }

    private fun handleAdProgress(): AdState {
            // Progress is stored directly on the state machine, not inside AdState; only the Ready
            // state goes through emitState.
            stateMachine.adProgress = Progress(
                Progress.Type.Ad,
                stateMachine.playerManager.adPlayerManager.getPosition(),
                stateMachine.playerManager.adPlayerManager.getLength()
            )
            return AdState.Ready.from(stateMachine.adState)
    }

    fun onAdStopped() {
        emitState(AdState.Idle())
    }

    fun onAdErrorEvent(adError: AdErrorEvent?) {
        val message = adError?.error?.localizedMessage
        // A null event or missing message still emits an Error state with "Unknown"; the exception
        // goes to the state machine only when an event is present.
        emitState(AdState.Error.from(message ?: "Unknown", stateMachine.adState.clone()))
        adError?.let {
            stateMachine.onException(exception = AmaliaImaException(imaAdError = it.error))
        }
    }

    private fun emitState(newAdState: AdState) {
        // Skips emitting when the new ad state equals the current one, so listeners of state see
        // no change.
        if (stateMachine.adState == newAdState) return

        // The whole ContentState is copied and reassigned so a state change is made through the
        // setter rather than by mutating the shared instance.
        val newState: ContentState = stateMachine.state.cloneState()
        newState.adState = newAdState
        stateMachine.state = newState
    }

    fun logEvent(event: String, error: Exception? = null) {
        if (error != null) {
            log("Event error: $event")
            error.printStackTrace()
        }
        log("[AdEvent]: $event")
    }

    /**
     * Only buffering (2) and ready (3) change the ad state; other playback states are ignored.
     */
    fun onAdPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // buffering
            2 -> {
                emitState(AdState.Buffering.from(stateMachine.adState.clone()))
            }
            // ready
            3 -> {
                val readyState = AdState.Ready.from(stateMachine.adState.clone())
                // In the ready state, playing mirrors playWhenReady, e.g. ready while paused gives
                // Ready with playing false.
                readyState.isPlaying = playWhenReady
                emitState(newAdState = readyState)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAdsLoaded(event: AdsManagerLoadedEvent) {
    }
}
