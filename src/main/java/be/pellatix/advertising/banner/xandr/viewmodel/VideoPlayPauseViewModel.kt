package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.R
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.VideoState

/**
 * Renders a play/pause button for a native video ad, driven by the shared video state.
 */
internal class VideoPlayPauseViewModel(
    private val nativeAdModel: NativeAdModel.VideoPlayPause,
    private val videoState: VideoState,
    private val testTag: String
) :
    NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each state is remembered once per composition and read through delegation, so a change
        // in the video state triggers recomposition of this view.
        val paused by remember { videoState.paused }
        val interacted by remember { videoState.interacted }
        val ended by remember { videoState.ended }
        val inAd by remember { videoState.inAd }
        val error by remember { videoState.error }

        // derivedStateOf recomputes only when one of the five observed states changes, so the
        // visibility decision is not rebuilt on every recomposition.
        val hidden by remember {
            derivedStateOf {
                nativeAdModel.showOn.isHidden(
                    paused,
                    interacted,
                    ended,
                    inAd,
                    error
                )
            }
        }

        // Hidden is computed from the model's showOn rule, and the button fades in and out rather
        // than disappearing at once.
        AnimatedVisibility(visible = !hidden, enter = fadeIn(), exit = fadeOut()) {
            MaterialTheme {
                // Taps pause only while playing and not ended; otherwise they resume playback,
                // which also covers restarting after the end.
                Button(
                    onClick = { if (!paused && !ended) videoState.pause() else videoState.play() },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp,
                        )
                        .then(nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier)
                        .then(nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().dp) }
                            ?: Modifier)
                        .testTag(testTag),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.transparent.buildColor()
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The icon follows the same not-paused-and-not-ended test as onClick, so the
                    // pause icon shows exactly when a tap would pause; an ended video shows play
                    // even if not marked paused.
                    val icon = if (!paused && !ended)
                        buildSvgIcon(nativeAdModel.pauseIcon, R.drawable.pause_icon)
                    else
                        buildSvgIcon(nativeAdModel.playIcon, R.drawable.play_icon)

                    Image(
                        painter = icon,
                        contentDescription = "Play/Pause button",
                        modifier = modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }
}
