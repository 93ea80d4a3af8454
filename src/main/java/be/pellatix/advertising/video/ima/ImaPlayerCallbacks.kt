/*
 * Maps ad player events onto the shared video state. Progress becomes the remaining milliseconds,
 * play and resume clear paused and pause sets it. An error sets the error flag, and a volume of
 * zero marks the ad muted. Buffering, load, end and content-complete events change nothing.
 */
package be.pellatix.advertising.video.ima

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Keeps the video state up to date with what the ad player reports.
 */
class ImaPlayerCallbacks(private val videoState: VideoState) : VideoAdPlayer.VideoAdPlayerCallback {

    override fun onAdProgress(adMediaInfo: AdMediaInfo, progress: VideoProgressUpdate) {
        // Clamped at zero: a duration of 15000 with a position of 15200 gives 0, not -200.
        videoState.remainingTime.value = (progress.durationMs - progress.currentTimeMs).coerceAtLeast(0L)
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
        videoState.paused.value = false
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        videoState.paused.value = false
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        videoState.paused.value = true
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        videoState.error.value = true
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {
        videoState.muted.value = volume == 0
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {}

    override fun onLoaded(adMediaInfo: AdMediaInfo) {}

    override fun onEnded(adMediaInfo: AdMediaInfo) {}

    override fun onContentComplete() {}
}
