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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.R
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.VideoState

class VideoMuteViewModel(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Only the state holders are remembered; reading .value inside the derived state and click
        // handler keeps them current, while remembering the values themselves would freeze them at
        // first composition.
        val muted = remember { videoState.muted }
        val paused = remember { videoState.paused }
        val interacted = remember { videoState.interacted }
        val ended = remember { videoState.ended }
        val inAd = remember { videoState.inAd }
        val error = remember { videoState.error }

        // derivedStateOf recomputes only when one of the read states changes, and recomposes
        // readers only when the Boolean result flips, so unrelated state updates don't retrigger
        // the fade.
        val hidden = remember {
            derivedStateOf {
                nativeAdModel.showOn.isHidden(paused.value, interacted.value, ended.value, inAd.value, error.value)
            }
        }

        AnimatedVisibility(
            visible = !hidden.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MaterialTheme {
                Button(
                    onClick = {
                        if (muted.value)
                            videoState.unmute()
                        else
                            videoState.mute()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = buildColor(Color.transparent)
                    ),
                    elevation = null,
                    contentPadding = PaddingValues(0.dp),
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp,
                        )
                        .then(
                            nativeAdModel.size?.width?.let {
                                // Width and height are applied only when given; a missing size
                                // falls back to the plain Modifier so the button keeps its
                                // content-based size on that axis.
                                Modifier.width(it.toDouble().dp)
                            } ?: Modifier
                        )
                        .then(
                            nativeAdModel.size?.height?.let {
                                Modifier.height(it.toDouble().dp)
                            } ?: Modifier
                        )
                        .testTag(testTag),
                ) {
                    // The icon shows the current state: muted displays the mute icon, with the
                    // bundled drawable used when the model provides none.
                    Image(
                        painter = if (muted.value)
                            buildSvgIcon(nativeAdModel.muteIcon, R.drawable.mute_icon ) else
                            buildSvgIcon(nativeAdModel.unmuteIcon, R.drawable.unmute_icon),
                        contentDescription = "Mute/Unmute button",
                        modifier = modifier
                            .fillMaxSize()
                            .padding(0.dp),
                    )
                }
            }
        }
    }
}
