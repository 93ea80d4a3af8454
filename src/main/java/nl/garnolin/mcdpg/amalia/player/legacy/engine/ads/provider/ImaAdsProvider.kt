package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import android.content.Context
import android.os.Handler
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoAdPlayer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ImaAdsProvider(
    private val playerManager: PlayerManagerLegacy,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    adSettingsStateHolder: AdSettingsStateHolder =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val sdkSettings: AmaliaSdkSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    mainDispatcher: CoroutineDispatcher =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
    exoPlayerProvider: ExoPlayerProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val context: Context =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) : IAdsProvider, VideoAdPlayer.VideoAdPlayerCallback {
    private val listeners = mutableSetOf<IAdsProvider.AdsListener>()
    /**
     * Both position and length read the ad player's content values and fall back to 0 once the ad
     * player is released or absent.
     */
    override val position: Long
        get() {
            return adPlayer?.exo?.contentPosition ?: 0
        }
    override val length: Long
        get() {
            return adPlayer?.exo?.contentDuration ?: 0
        }

    var adTag: Ad? = null

    private val adSettings: AdSettings = adSettingsStateHolder.adSettings
    private var adPlayer: ExoAdPlayer? = null
    private val mainHandler: Handler = Handler(context.mainLooper)

    private var adsLoader: AdsLoader? = null

    private var adDisplayContainer: AdDisplayContainer? = null
    private var adsManager: AdsManager? = null
    private var isPaused: Boolean = false
    /**
     * Every event is forwarded to the state machine first, whatever its type, before the
     * type-specific handling.
     */
    private val adListener = ImaAdEventQueueListener {
        playerManager.stateMachine.onAdEvent(it)
        when (it.type) {
            AdEvent.AdEventType.LOADED -> {
                logEvent("AdEventType.LOADED")
                adsManager?.start()
                // Forces a layout pass on the overlay so ad UI added by the SDK is measured and
                // shown.
                layoutOverlay()
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                logEvent("AdEventType.PAUSE_REQUESTED")
                // Pausing content goes through the main handler because SDK callbacks may arrive
                // off the main thread.
                postToMain {
                    playerManager.pauseContent()
                }
            }

            AdEvent.AdEventType.STARTED -> {
                logEvent("AdEventType.STARTED")

                layoutOverlay()
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                logEvent("AdEventType.ADPROGRESS")
            }

            AdEvent.AdEventType.RESUMED -> {
                logEvent("AdEventType.RESUMED")

                layoutOverlay()
            }

            AdEvent.AdEventType.PAUSED -> {
                logEvent("AdEventType.PAUSED")
            }

            AdEvent.AdEventType.COMPLETED -> {
                logEvent("AdEventType.COMPLETED")
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Content is resumed only when the release was not started by the player manager.
                log("[AdsProvider] content resume isReleasing........ $isReleasing")
                if (!isReleasing) {
                    postToMain {
                        playerManager.playContent()
                    }
                }
                logEvent("AdEventType.CONTENT_RESUME_REQUESTED")
            }

            AdEvent.AdEventType.CLICKED -> {
                logEvent("AdEventType.CLICKED")
            }

            AdEvent.AdEventType.SKIPPED -> {
                logEvent("AdEventType.SKIPPED")
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("AdEventType.ALL_ADS_COMPLETED")
                // Tears down the loader, manager and ad player after the last ad; afterwards play,
                // pause and prepare see null members and do nothing.
                release(fromPlayerManager = false)
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                log("Ad break fetch error")
            }

            else -> { // do nothing
            }
        }
    }
    private val adErrorListener = AdErrorEvent.AdErrorListener {
        playerManager.stateMachine.onAdErrorEvent(it)
        // Any ad error falls back to content playback, posted through the same throttle as the
        // other content transitions.
        postToMain { playerManager.playContent() }
    }
    /**
     * Wires the freshly loaded manager to the same error and event listeners as the loader, then
     * initialises it; playback begins only on the LOADED event, which calls start().
     */
    private val adLoadedListener = AdsLoader.AdsLoadedListener { event ->
        playerManager.stateMachine.onAdsLoaded(event)
        adsManager = event.adsManager
        adsManager?.addAdErrorListener(adErrorListener)
        adsManager?.addAdEventListener(adListener)
        adsManager?.init(sdkFactory.createAdsRenderingSettings())
    }

    private var lastPost = 0L
    private var isReleasing: Boolean = false

    /**
     * The ad player is created and registered for callbacks before the display container and
     * loader, which take it as their video player.
     */
    init {
        val exoAdPlayer = ExoAdPlayer(playerManager, mainDispatcher, exoPlayerProvider, context)
        exoAdPlayer.addCallback(this)

        createAdDisplayContainer(exoAdPlayer, createSdkSettings(adSettings))
        adPlayer = exoAdPlayer
    }

    private fun createSdkSettings(adSettings: AdSettings): ImaSdkSettings {
        return sdkFactory.createImaSdkSettings().apply {
            language = sdkSettings.language
            maxRedirects = adSettings.maxRedirects
        }
    }

    private fun createAdDisplayContainer(
        exoAdPlayer: ExoAdPlayer,
        sdkSettings: ImaSdkSettings,
    ) {
        val adStackManager = playerManager.adPlayerManager.adStackManager

        adDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(
                adStackManager.adOverlayContainer,
                exoAdPlayer,
            ).apply {
                // Registers the overlay views listed by the stack manager as friendly obstructions
                // on the new container.
                adStackManager.friendlyObstructions.forEach {
                    registerFriendlyObstruction(it)
                }
            }

        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer)
            .apply {
                addAdErrorListener(adErrorListener)
                addAdsLoadedListener(adLoadedListener)
            }
    }

    private fun createRequest(ad: Ad): AdsRequest {
        val request = sdkFactory.createAdsRequest()
        // The VAST load timeout comes from the injected ad settings; the ad tag URL comes from
        // either variant of Ad.
        request.setVastLoadTimeout(adSettings.loadVideoTimeout.toFloat())
        request.adTagUrl =
            when (ad) {
                is Ad.Target -> ad.url
                is Ad.Url -> ad.url
            }

        // Reports content progress so ad breaks can be scheduled; before the content has a known
        // position (Idle or Fetching) it reports not-ready instead of zeros.
        request.setContentProgressProvider {
            val internalState = playerManager.contentState
            if (internalState !is ContentState.Idle && internalState !is ContentState.Fetching) {
                VideoProgressUpdate(internalState.progress.position, internalState.progress.duration)
            } else {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }
        }

        return request
    }

    fun prepare() {
        // Does nothing while adTag is null; each call builds a new request and reports it to the
        // state machine before asking the loader for ads.
        adTag?.let { ad ->
            val request = createRequest(ad)
            playerManager.stateMachine.onPrepareAd(request)
            adsLoader?.requestAds(request)
        }
    }

    override fun play() {
        adsManager?.resume()
        isPaused = false
    }

    override fun pause() {
        adsManager?.pause()
        isPaused = true
    }

    override fun release(fromPlayerManager: Boolean) {
        // Stored before teardown so that a CONTENT_RESUME_REQUESTED arriving during or after
        // release does not restart content when the player manager itself is releasing. A release
        // triggered by ALL_ADS_COMPLETED passes false, so content still resumes.
        isReleasing = fromPlayerManager
        adPlayer?.release()
        adsLoader?.release()
        // The manager is destroyed after the loader is released, and the callback is removed
        // before the ad player reference is dropped.
        adsManager?.destroy()
        adsManager = null
        adPlayer?.removeCallback(this)
        adPlayer = null
        adsLoader = null
    }

    override fun setVolume(volume: Float) {
        adPlayer?.currentVolume = volume
    }

    override fun bind() {
        adPlayer?.bind()
    }

    override fun onAdProgress(
        adMediaInfo: AdMediaInfo,
        progressUpdate: VideoProgressUpdate,
    ) {
        // Re-applies a pause requested through pause() on every progress tick, so ad playback that
        // resumes by itself is paused again while isPaused is set.
        if (isPaused) {
            adsManager?.pause()
        }
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
    }

    override fun onContentComplete() {}

    override fun onVolumeChanged(
        adMediaInfo: AdMediaInfo,
        value: Int,
    ) {
    }

    /**
     * Pausing the event queue listener is skipped once a release has been started by the player
     * manager.
     */
    override fun onEnteredBackground() {
        if (!isReleasing) {
            adListener.pause()
        }
    }

    override fun onEnteredForeground() {
        if (!isReleasing) {
            adListener.resume()
        }
    }

    private fun layoutOverlay() {
        adDisplayContainer?.adContainer?.forceLayoutChildren()
    }

    fun postToMain(runnable: () -> Unit) {
        // Throttles main-thread posts to one immediate post per 200 ms. A call within 200 ms of
        // the last scheduled post is delayed by 200 ms instead, and lastPost moves to its run time
        // so later posts keep their order. For example, with lastPost at 1000, a call at 1100 runs
        // at about 1300, and a following call at 1250 runs at about 1450.
        if (System.currentTimeMillis() - 200 > lastPost) {
            mainHandler.post {
                runnable()
            }
            lastPost = System.currentTimeMillis()
        } else {
            mainHandler.postDelayed(
                {
                    runnable()
                },
                200,
            )
            lastPost = System.currentTimeMillis() + 200
        }
    }

    fun logEvent(
        message: String,
        exception: Exception? = null,
    ) {
    }

    companion object
}
