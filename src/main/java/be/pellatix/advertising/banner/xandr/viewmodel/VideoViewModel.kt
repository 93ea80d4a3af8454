package be.pellatix.advertising.banner.xandr.viewmodel

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.ImaManager
import be.pellatix.advertising.video.ima.VideoState

internal class VideoViewModel(
    private val nativeAdModel: NativeAdModel.Video,
    private val adResponseListener: AdResponseListener,
    private var videoState: VideoState,
    private var adTag: String?,
    private var autoplay: Boolean,
    private var muted: Boolean,
    private val lifecycle: Lifecycle
) : NativeAdViewModel() {

    @ExperimentalComposeUiApi
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val context = LocalContext.current

        // The ImaManager lives in the shared videoState, so it is created and asked for ads only
        // on the first composition; later recompositions reuse it instead of requesting ads again.
        if (videoState.imaManager.value == null) {
            videoState.imaManager.value = ImaManager.create(
                context = context,
                adResponseListener = adResponseListener,
                videoState = videoState,
                adTag = adTag,
                autoplay = autoplay,
                muted = muted,
                lifecycle = lifecycle
            ).apply {
                this.requestAds()
            }
        }

        // Non-null here because the block above assigns it whenever it was null.
        ImaManagerView(videoState.imaManager.value!!, modifier)
    }

    @ExperimentalComposeUiApi
    @Composable
    fun ImaManagerView(content: ImaManager, modifier: Modifier) {
        // Remembers the state holder itself, not its value, so reading value below still tracks
        // changes to inAd.
        val isVisible = remember { videoState.inAd }
        // Nothing is laid out until an ad is playing.
        if (!isVisible.value) {
            return
        }

        val bannerModifier = modifier.onGloballyPositioned { layoutCoordinates ->
            val isOnScreen = isOnScreen(layoutCoordinates, content)
            // Acts only on a change, so onAppear and onDisappear are called once per transition
            // even though global positioning fires on every layout pass.
            if (videoState.onscreen.value != isOnScreen) {
                if (isOnScreen) {
                    content.onAppear()
                } else {
                    content.onDisappear()
                }
                videoState.onscreen.value = isOnScreen
            }
        }

        // The factory hands back the same ImaManager view each time. On release it is told it
        // disappeared and onscreen is reset, so the next placement reports onAppear again.
        AndroidView(
            factory = { content },
            modifier = bannerModifier,
            onReset = { },
            onRelease = {
                content.onDisappear()
                videoState.onscreen.value = false
            }
        )
    }

    private fun isOnScreen(
        layoutCoordinates: LayoutCoordinates,
        view: View
    ): Boolean {
        // A detached layout has no meaningful window bounds.
        if (!layoutCoordinates.isAttached) {
            return false
        }

        // False when the view is fully clipped or hidden by a parent.
        if (!view.getGlobalVisibleRect(Rect())) {
            return false
        }

        val screenLimit = Rect()
        view.getWindowVisibleDisplayFrame(screenLimit)

        return layoutCoordinates.boundsInWindow().intersects(screenLimit)
    }

    /**
     * Only the vertical overlap is checked. For example, bounds spanning 900 to 1200 against a
     * frame spanning 0 to 1000 intersect, while bounds starting at 1000 do not.
     */
    private fun androidx.compose.ui.geometry.Rect.intersects(screenLimit: Rect): Boolean =
        (top < screenLimit.bottom && screenLimit.top < bottom)
}
