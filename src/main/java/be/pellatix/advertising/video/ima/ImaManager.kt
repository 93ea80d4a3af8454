package be.pellatix.advertising.video.ima

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.video.R
import be.pellatix.advertising.video.ima.events.ImaAdEventTypes
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class ImaManager(
    context: Context,
    private val adResponseListener: AdResponseListener,
    internal val videoState: VideoState,
    private val adTag: String?,
    private var autoplay: Boolean,
    private val muted: Boolean,
    private val lifecycle: Lifecycle,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    private val adVideoContainer: FrameLayout = FrameLayout(context),
    private var player: ImaAdPlayer = ImaAdPlayer(adVideoContainer, videoState),
    private var imaPlayerCallbacks: ImaPlayerCallbacks = ImaPlayerCallbacks(videoState),
) : FrameLayout(context), DefaultLifecycleObserver {
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private val adErrorListener =
        AdErrorEvent.AdErrorListener {
            this@ImaManager.onAdError(it)
        }
    private val adEventListener =
        AdEvent.AdEventListener {
            this@ImaManager.onAdEvent(it)
        }
    private var interactionJob: Job? = null
    private var requested = false

    init {
        this.layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER,
            )
        adVideoContainer.id = R.id.ui_container_id
        adVideoContainer.layoutParams = layoutParams
        adVideoContainer.setBackgroundColor(Color.BLACK)
        setupAdsLoader()
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player.stopAdTracking()
        cleanup()
        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    private fun setupAdsLoader() {
        adsLoader =
            sdkFactory.createAdsLoader(
                context,
                sdkFactory.createImaSdkSettings(),
                ImaSdkFactory.createAdDisplayContainer(adVideoContainer, player),
            )
        // Loader-level errors report the code, flag the error and hand control back to content,
        // the same as errors from the manager but without a manager to discard a break on.
        adsLoader?.addAdErrorListener { errorEvent ->
            adResponseListener.onAdResponse(AdResponse.Event.ImaAdError(errorEvent.error.errorCodeNumber))
            videoState.error.value = true
            onContentResumeRequested()
        }
        adsLoader?.addAdsLoadedListener { event ->
            adsManager = event.adsManager
            adsManager?.addAdErrorListener(adErrorListener)
            adsManager?.addAdEventListener(adEventListener)
            adsManager?.init(
                sdkFactory.createAdsRenderingSettings().apply {
                    // An empty set hides the SDK's own UI elements in the ad.
                    setUiElements(setOf())
                },
            )
        }
        // These hooks let VideoState drive play, pause and mute; they are reassigned whenever the
        // loader is rebuilt.
        videoState.playFunction = { play() }
        videoState.pauseFunction = { userPause() }
        videoState.muteFunction = { mute() }
        videoState.unmuteFunction = { unmute() }
    }

    fun requestAds() {
        // Repeated calls are ignored until cleanup() clears the flag, so only one request is in
        // flight per loader.
        if (requested) {
            return
        }
        // cleanup() releases and nulls the loader after ALL_ADS_COMPLETED or onDestroy, so a new
        // request rebuilds the player, callbacks and loader before asking again.
        if (adsLoader == null) {
            player =
                ImaAdPlayer(adVideoContainer, videoState)
            imaPlayerCallbacks = ImaPlayerCallbacks(videoState)
            setupAdsLoader()
        }
        requested = true
        // The callbacks are attached on every request, including the first, after the player may
        // have been replaced above.
        player.addCallback(imaPlayerCallbacks)
        adsLoader?.requestAds(
            sdkFactory.createAdsRequest().apply {
                // The request carries an empty tag URL; when adTag is non-null it is passed as the
                // ads response itself, so the tag string holds the ad response body rather than a
                // link.
                setAdTagUrl("")
                adTag?.let { setAdsResponse(it) }
            },
        )
    }

    private fun onAdError(errorEvent: AdErrorEvent) {
        adResponseListener.onAdResponse(AdResponse.Event.ImaAdError(errorEvent.error.errorCodeNumber))
        videoState.error.value = true
        adsManager?.discardAdBreak()
        onContentResumeRequested()
    }

    private fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                if (autoplay) {
                    adsManager?.start()
                }
                // Mute only when the shared state is already muted and either autoplay or the
                // muted flag is set; otherwise the ad starts with sound and VideoState is set
                // unmuted.
                if ((autoplay && videoState.muted.value) ||
                    (muted && videoState.muted.value)
                ) {
                    mute()
                } else {
                    unmute()
                }
            }
            AdEvent.AdEventType.RESUMED -> {
                videoState.paused.value = false
            }
            AdEvent.AdEventType.PAUSED -> {
                videoState.paused.value = true
            }
            AdEvent.AdEventType.TAPPED -> {
                onInteraction()
            }
            AdEvent.AdEventType.CLICKED -> {
                adResponseListener.onAdResponse(AdResponse.Event.AdClicked)
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                onContentPauseRequested()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                onContentResumeRequested()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                cleanup()
            }
            else -> {}
        }
        // Every event is also forwarded under its converted name when ImaAdEventTypes recognises
        // the type; unrecognised types are not forwarded.
        ImaAdEventTypes.convert(
            adEvent.type,
        )?.let { adResponseListener.onAdResponse(AdResponse.Event.ImaAdEvent(it.name)) }
    }

    /**
     * Listeners are removed before destroy so late events from the old manager are not handled;
     * clearing requested allows requestAds() to start over.
     */
    private fun cleanup() {
        adsManager?.removeAdErrorListener(adErrorListener)
        adsManager?.removeAdEventListener(adEventListener)
        adsManager?.destroy()
        adsManager = null
        requested = false
        adsLoader?.release()
        adsLoader = null
    }

    private fun onContentPauseRequested() {
        (adVideoContainer.parent as? ViewGroup)?.removeView(adVideoContainer)
        addView(adVideoContainer)
        videoState.inAd.value = true
        videoState.ended.value = false
    }

    /**
     * Also used on errors, so a failed ad marks the video ended and hides the container.
     */
    private fun onContentResumeRequested() {
        videoState.ended.value = true
        videoState.inAd.value = false
        removeView(adVideoContainer)
    }

    /**
     * Without a manager, playing turns on autoplay and requests ads, so the ad starts as soon as
     * LOADED arrives.
     */
    private fun play() {
        if (adsManager != null) {
            // A manager already inside an ad break is resumed; otherwise it has not started yet
            // and start() begins it.
            if (videoState.inAd.value) {
                adsManager?.resume()
            } else {
                adsManager?.start()
            }
        } else {
            autoplay = true
            requestAds()
        }
        videoState.paused.value = false
        videoState.pausedBeforeDisappearing.value = false
    }

    /**
     * Only pauses while an ad is showing; before the break or after it there is nothing to pause.
     */
    private fun pause() {
        if (adsManager != null) {
            if (videoState.inAd.value) {
                adsManager?.pause()
            }
        }
    }

    fun onDisappear() {
        pause()
    }

    /**
     * Marks the pause as user-initiated so onAppear() does not resume playback on its own.
     */
    private fun userPause() {
        videoState.pausedBeforeDisappearing.value = true
        pause()
    }

    /**
     * Resumes only a pause caused by disappearing, never one the user chose.
     */
    fun onAppear() {
        if (!videoState.pausedBeforeDisappearing.value) {
            if (videoState.paused.value) {
                play()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        player.configureAudioFocus()
    }

    override fun onPause(owner: LifecycleOwner) {
        player.configureAudioFocus()
    }

    /**
     * Player volume calls can throw IllegalStateException when the player is not ready; the state
     * flag is still set before the throw.
     */
    private fun mute() {
        try {
            videoState.muted.value = true
            player.mute()
            dispatchVolumeChange()
        } catch (e: IllegalStateException) {
            warn("Can't mute the advertisement at this moment.", e)
        }
    }

    private fun unmute() {
        try {
            videoState.muted.value = false
            player.unmute()
            dispatchVolumeChange()
        } catch (e: IllegalStateException) {
            warn("Can't unmute the advertisement at this moment.", e)
        }
    }

    /**
     * The volume event is reported only during an ad break.
     */
    private fun dispatchVolumeChange() {
        if (videoState.inAd.value) {
            adResponseListener.onAdResponse(
                AdResponse.Event.ImaAdEvent(
                    "VOLUME_CHANGE",
                ),
            )
        }
    }

    /**
     * Each tap toggles the interacted flag; when it turns on, any earlier timer is cancelled and a
     * new one clears it after 3000 ms, so the flag stays set for 3 seconds after the latest tap.
     */
    private fun onInteraction() {
        videoState.interacted.value = !videoState.interacted.value
        if (videoState.interacted.value) {
            interactionJob?.cancel()
            interactionJob =
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        delay(3000)
                        withContext(Dispatchers.Main) {
                            videoState.interacted.value = false
                        }
                    }
                }
        }
    }

    companion object {
        fun create(
            context: Context,
            adResponseListener: AdResponseListener,
            videoState: VideoState,
            adTag: String?,
            autoplay: Boolean,
            muted: Boolean,
            lifecycle: Lifecycle,
        ): ImaManager =
            ImaManager(
                context,
                adResponseListener,
                videoState,
                adTag,
                autoplay,
                muted,
                lifecycle,
            )
    }
}
