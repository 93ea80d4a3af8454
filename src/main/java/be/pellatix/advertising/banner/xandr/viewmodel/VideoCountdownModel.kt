package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.VideoState

import java.util.concurrent.TimeUnit

internal class VideoCountdownModel(
    private val nativeAdModel: NativeAdModel.VideoCountdown,
    private val videoState: VideoState
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each remember keeps the first state object read from videoState; a new VideoState needs
        // a new instance of this view model.
        val remainingTime by remember { videoState.remainingTime }
        val isPaused by remember { videoState.paused }
        val isInteracted by remember { videoState.interacted }
        val isEnded by remember { videoState.ended }
        val inAd by remember { videoState.inAd }
        val error by remember { videoState.error }

        // The flag is true when the countdown should be hidden, so visibility uses its negation.
        val showVideoAction by remember { derivedStateOf {
            nativeAdModel.showOn.isHidden(
                paused = isPaused,
                interacted = isInteracted,
                ended = isEnded,
                inAd = inAd,
                error = error,
            )
        } }

        // Recomputed only when the remaining time changes; 83,000 ms becomes "01:23".
        val model by remember { derivedStateOf { remainingTime.formatToDigitalClock() } }

        AnimatedVisibility(
            visible = !showVideoAction,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CountdownTimer(modifier, model)
        }
    }

    @Composable
    private fun CountdownTimer(modifier: Modifier, text: String) {
        val model = TextViewModel(nativeAdModel, text)
        model.ComposedView(modifier
            .then(nativeAdModel.size?.height?.let {
                    // Size values are converted through Double, so any numeric type the model
                    // carries is accepted; an absent height or width leaves the modifier
                    // unchanged.
                    Modifier.height(it.toDouble().toFloat().dp)
                } ?: Modifier)
            .then(nativeAdModel.size?.width?.let {
                    Modifier.width(it.toDouble().toFloat().dp)
                } ?: Modifier))
    }

    private fun Long.formatToDigitalClock(): String {
        // Hours wrap at 24 and there is no day field, so 90,000,000 ms (25 h) shows as "1:00:00".
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(this).toInt() % 60

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else if (minutes > 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else if (seconds >= 0) {
            String.format("00:%02d", seconds)
        } else {
            ""
        }
    }
}
