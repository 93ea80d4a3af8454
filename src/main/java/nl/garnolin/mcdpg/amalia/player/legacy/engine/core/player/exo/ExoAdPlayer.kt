package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

/**
 * Implementation of [VideoAdPlayer].
 */
@OptIn(UnstableApi::class)
internal class ExoAdPlayer(
    private val playerManager: PlayerManagerLegacy,
    private val mainDispatcher: CoroutineDispatcher,
    exoPlayerProvider: ExoPlayerProvider,
    private val context: Context
) : VideoAdPlayer, Player.Listener {
    /**
     * A new scope is built on every read, so coroutines launched through it share no Job and
     * cannot be cancelled together.
     */
    private val mainScope
        get() = CoroutineScope(mainDispatcher)

    /** Get the ad currently loaded in the player. */
    var currentAd: AdMediaInfo? = null
        private set

    /** ExoPlayer.  */
    val exo: ExoPlayer

    /** Callback used by the IMA SDK to get information about playback state.  */
    var callbacks: ArrayList<VideoAdPlayerCallback> = ArrayList()
        private set

    /** Used to poll for the state of the ad.  */
    private var timer: Timer? = null
    private var hasPlayed = false

    /** Buffering flag.  */
    private var isBuffering = false

    /** Playing flag.  */
    private var isPlaying = false

    /** Ready flag.  */
    private var isReady = false
    private var isIdle = false
    private val analyticsListener: AnalyticsListener
        private get() {
            return playerManager.stateMachine.tracking.adPlayerAnalytics
        }

    private val textureView: TextureView
        private get() {
            return playerManager.adPlayerManager.adStackManager.adRenderer.adVideoLayer
        }

    private val mediaSource: AmaliaMediaSource?
        private get() = playerManager.src

    private val exoAudioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .setUsage(C.USAGE_MEDIA)
        .build()

    var currentVolume: Float
        get() {
            return exo.volume
        }
        set(value) {
            // Audio focus is requested only for a non-zero volume, so a muted ad does not
            // interrupt other apps' audio.
            exo.setAudioAttributes(exoAudioAttributes, value > 0f)
            exo.volume = value
        }

    /**
     * Callbacks fire only on a real change, so repeated state reports with the same playWhenReady
     * value stay silent.
     */
    fun setPlaying(value: Boolean) {
        if (value != isPlaying) {
            isPlaying = value
            if (isPlaying) {
                onPlaying()
            } else {
                onPaused()
            }
        }
    }

    private var currentTexture: TextureView? = null

    private var videoFormat: VideoFormat = VideoFormat()

    fun bind() {
        // The texture is reattached only when the renderer provides a different view instance.
        if (currentTexture != this.textureView) {
            exo.setVideoTextureView(this.textureView)
            currentTexture = this.textureView
        }

        // Posted so the parent has been measured before its size is copied onto the texture view.
        textureView.post {
            val textureParent = textureView.parent

            if (textureParent is ViewGroup) {
                val layoutParams = textureView.layoutParams
                layoutParams.height = textureParent.measuredHeight
                layoutParams.width = textureParent.measuredWidth
                textureView.layoutParams = layoutParams
            }
        }
    }

    private fun stopTracking() {
        timer?.cancel()
        timer = null
    }

    private fun startTracking() {
        // Only one timer runs at a time, so repeated playAd calls do not stack polling tasks.
        if (timer != null) {
            return
        }
        timer = Timer()
        // Polls every 250 ms, starting 250 ms after scheduling.
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    for (callback in callbacks) {
                        // Without a loaded ad there is nothing to report, so this callback is
                        // skipped for this tick.
                        val ad = currentAd ?: continue
                        try {
                            // Progress is sampled on the timer thread, but the callback is
                            // dispatched on the main dispatcher.
                            mainScope.launch { callback.onAdProgress(ad, adProgress) }
                        } catch (e: java.lang.Exception) {
                            stopTracking()
                        }
                    }
                }
            }, 250, 250
        )
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        currentAd = adMediaInfo
        hasPlayed = false
        isReady = false
        // The listener is added on every load; exo ignores a listener that is already registered.
        exo.addListener(this)
        exo.setVideoTextureView(this.textureView)
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "mychannels-ima-ads"))
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(adMediaInfo.url))

        // Resets position and state so a previous ad's position does not carry into this one.
        exo.prepare(videoSource, true, true)

        // Playback starts only when the manager allows it; otherwise the ad stays prepared and
        // paused.
        if (playerManager.isPlaybackAllowed()) {
            exo.playWhenReady = true
        }
    }


    override fun playAd(adMediaInfo: AdMediaInfo) {
        isIdle = false

        currentAd = adMediaInfo
        startTracking()

        if (playerManager.isPlaybackAllowed()) {
            exo.playWhenReady = true
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        currentAd = adMediaInfo
        // Tracking keeps running while buffering, so progress polling resumes without a new
        // playAd.
        if (!isBuffering) {
            stopTracking()
        }
        exo.playWhenReady = false
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        stopTracking()
        exo.stop()
        exo.clearMediaItems()
    }

    override fun getVolume(): Int {
        // Converts the 0..1 volume to IMA's 0..100 scale, e.g. 0.5 becomes 50.
        return (currentVolume * 100).toInt()
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
        callbacks.add(videoAdPlayerCallback)
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
        callbacks.remove(videoAdPlayerCallback)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // IMA gets the not-ready marker until the first STATE_READY, so a duration of C.TIME_UNSET
        // is never reported.
        return if (!isReady) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else VideoProgressUpdate(exo.currentPosition,
            exo.duration)
    }

    override fun release() {
        stopTracking()
        exo.release()
    }

    private fun onEnded() {
        val ad = currentAd ?: return
        for (callback in callbacks) {
            callback.onEnded(ad)
        }
    }

    private fun onPlaying() {
        // Before the first STATE_READY no play or resume is reported, since progress is not yet
        // available.
        if (!isReady) {
            return
        }

        for (callback in callbacks) {
            // After the first start, every later start is reported to IMA as a resume rather than
            // a new play.
            if (hasPlayed) {
                currentAd?.let {
                    callback.onResume(it)
                }
            } else {
                currentAd?.let {
                    callback.onPlay(it)
                    hasPlayed = true
                }
            }
        }

        hasPlayed = true
    }

    private fun onPaused() {
        // Pauses before the first STATE_READY are not reported, matching onPlaying.
        if (!isReady) {
            return
        }

        val ad = currentAd ?: return

        for (callback in callbacks) {
            callback.onPause(ad)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Playing state follows playWhenReady, so a buffering ad with playWhenReady set still
        // counts as playing.
        setPlaying(playWhenReady)

        playerManager.stateMachine.adStateReducer.onAdPlayerStateChanged(playWhenReady, playbackState)

        when (playbackState) {
            Player.STATE_IDLE -> {
                isIdle = true
            }
            Player.STATE_BUFFERING -> {
                isBuffering = true
            }
            Player.STATE_READY -> {
                isIdle = false
                if (!isReady) {
                    isReady = true
                    if (isPlaying) {
                        onPlaying()
                    }
                }
                // Leaving a buffering phase restarts playback when allowed, because pauseAd during
                // buffering may have cleared playWhenReady.
                if (isBuffering) {
                    isBuffering = false
                    if (playerManager.isPlaybackAllowed()) {
                        exo.playWhenReady = true
                    }
                }
            }
            Player.STATE_ENDED -> {
                onEnded()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val ad = currentAd ?: return
        for (callback in callbacks) {
            callback.onError(ad)
        }
    }

    init {
        val exoBuilder = exoPlayerProvider.builder(context)

        exo = exoBuilder
            .setAudioAttributes(
                exoAudioAttributes,
                this.mediaSource?.playbackOptions?.autoMute == false
            )
            .build()

        // Analytics is attached once here; release() discards the player along with it.
        exo.addAnalyticsListener(this.analyticsListener)

        isIdle = true
    }
}
