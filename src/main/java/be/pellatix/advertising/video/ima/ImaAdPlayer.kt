/*
 * Implements the IMA video ad player on a VideoView that fills the given container. IMA calls
 * loadAd, playAd, pauseAd and stopAd, and the player reports the view's prepared, completion and
 * error events to every registered callback, together with its own play, pause, volume and
 * progress changes. Progress is pushed on the main looper every 250 ms from a play until the next
 * pause, stop, release, end or error. Volume is kept as 0 to 100 and reaches the MediaPlayer once
 * the media is prepared. Audio focus follows the muted flag of the shared video state.
 */
package be.pellatix.advertising.video.ima

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Plays the ad media that IMA hands over in a VideoView inside the ad container, and reports
 * progress to the callbacks every 250 ms while it plays.
 */
class ImaAdPlayer(
    container: ViewGroup,
    private val videoState: VideoState,
) : VideoAdPlayer {
    private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
    private val videoView = VideoView(container.context)
    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var adMediaInfo: AdMediaInfo? = null
    /**
     * Percent, 0 to 100. It is kept here so that a level set before preparation is applied in the
     * prepared listener.
     */
    private var volume = 100

    /**
     * Reposts itself every 250 ms until it is removed. startAdTracking removes any pending post
     * before posting, so two chains never overlap.
     */
    private val progressTracker = object : Runnable {
        override fun run() {
            adMediaInfo?.let { info -> callbacks.forEach { it.onAdProgress(info, adProgress) } }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        container.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        // The MediaPlayer exists only after preparation. It is stored so that later volume changes
        // can reach it; a volume of 100 becomes 1.0f on each channel.
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            player.setVolume(volume / 100f, volume / 100f)
            adMediaInfo?.let { info -> callbacks.forEach { it.onLoaded(info) } }
        }
        videoView.setOnCompletionListener {
            stopAdTracking()
            adMediaInfo?.let { info -> callbacks.forEach { it.onEnded(info) } }
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not also call the completion listener.
        videoView.setOnErrorListener { _, _, _ ->
            stopAdTracking()
            adMediaInfo?.let { info -> callbacks.forEach { it.onError(info) } }
            true
        }
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        this.adMediaInfo = adMediaInfo
        videoView.setVideoURI(Uri.parse(adMediaInfo.url))
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        // A position above zero means the ad has played before, so callbacks get onResume instead
        // of onPlay. For example, an ad paused at 3000 ms gets onResume.
        val resumed = videoView.currentPosition > 0
        videoView.start()
        startAdTracking()
        callbacks.forEach { if (resumed) it.onResume(adMediaInfo) else it.onPlay(adMediaInfo) }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        stopAdTracking()
        videoView.pause()
        callbacks.forEach { it.onPause(adMediaInfo) }
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        stopAdTracking()
        videoView.stopPlayback()
        mediaPlayer = null
    }

    override fun release() {
        stopAdTracking()
        videoView.stopPlayback()
        mediaPlayer = null
    }

    /**
     * The duration stays non-positive until the media is prepared, and IMA gets the not-ready
     * marker until then.
     */
    override fun getAdProgress(): VideoProgressUpdate =
        if (videoView.duration <= 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(videoView.currentPosition.toLong(), videoView.duration.toLong())
        }

    override fun getVolume(): Int = volume

    /**
     * Throws IllegalStateException when the player is in a state that takes no volume.
     */
    fun mute() = setVolume(0)

    fun unmute() = setVolume(100)

    /**
     * A muted ad leaves the audio focus to other apps; one with sound takes it while it plays.
     */
    fun configureAudioFocus() {
        videoView.setAudioFocusRequest(if (videoState.muted.value) AudioManager.AUDIOFOCUS_NONE else AudioManager.AUDIOFOCUS_GAIN)
    }

    fun stopAdTracking() {
        handler.removeCallbacks(progressTracker)
    }

    private fun startAdTracking() {
        stopAdTracking()
        handler.post(progressTracker)
    }

    /**
     * The level is stored first, so the prepared listener uses it if the player is not ready yet.
     * Callbacks hear of the change only once an ad is loaded.
     */
    private fun setVolume(volume: Int) {
        this.volume = volume
        mediaPlayer?.setVolume(volume / 100f, volume / 100f)
        configureAudioFocus()
        adMediaInfo?.let { info -> callbacks.forEach { it.onVolumeChanged(info, volume) } }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 250L
    }
}
