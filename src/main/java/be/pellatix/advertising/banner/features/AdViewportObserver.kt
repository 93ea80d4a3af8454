package be.pellatix.advertising.banner.features

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.util.SystemResources
import java.lang.ref.WeakReference

/**
 * Observes when an ad nearly enters the view port,
 * and notifies the [onThresholdHit] event, so other Ad code can be executed.
 *
 * @param adContainerView The related [AdContainer].
 * @param thresholdDown amount of dp any ad needs to be below the view port before it's close enough to load the ad
 * @param thresholdUp amount of dp an ad can be above the view port before it's too far to load the ad
 * @property onThresholdHit The given [kotlin.Function0] will be executed when the distance
 * between the ad and the view port respects [thresholdDown] and [thresholdUp].
 * @param screenInfo Holds info about the screen.
 * @param dpPixelConverter Used to convert device independent pixels to pixels.
 */
class AdViewportObserver(
        adContainerView: AdContainer,
        private val thresholdDown: Int,
        private val thresholdUp: Int,
        private val lifecycle: Lifecycle,
        private val onThresholdHit: () -> Unit,
        private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
        private val screenInfo: ScreenInfo = ScreenInfo(SystemResources())
) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    private var viewTreeObserver: ViewTreeObserver? = null
    private val adContainerWeakRef: WeakReference<AdContainer> = WeakReference(adContainerView)
    private val adContainer get() = adContainerWeakRef.get()
    /**
     * Guards onThresholdHit to fire at most once, even if a posted check and a scroll event both
     * see the ad near the view port.
     */
    private var hasLoaded = false

    init {
        adContainer?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stop observing once the lifecycle is destroyed
        cleanupListeners()
        adContainerWeakRef.clear()
        lifecycle.removeObserver(this)
    }

    /**
     * Listeners are removed on the first hit, before the callback, so a callback that scrolls or
     * detaches cannot re-enter the check.
     */
    override fun onScrollChanged() {
        adContainer?.let { container ->
            if (isNearToViewPort(container)) {
                cleanupListeners()
                if (!hasLoaded) {
                    hasLoaded = true
                    onThresholdHit()
                }
            }
        }
    }

    private fun isNearToViewPort(view: View): Boolean {
        val yLocationOnScreen = screenInfo.getYLocationOnScreen(view)
        // A top of exactly 0 is skipped; without this a view not yet laid out could trigger a
        // load.
        if (isUnlikelyLocation(yLocationOnScreen)) {
            return false
        }
        val context = view.context
        val pixelsDown = dpPixelConverter.dpToPx(context, thresholdDown)
        val pixelsUp = dpPixelConverter.dpToPx(context, thresholdUp)
        // Example with a 1000 px screen and 100 px down threshold: a top at 1050 gives 50 < 100,
        // so it is near; at 1200 it gives 200 and is not. Views inside the screen give negative
        // distances and always pass.
        val isNearBelowViewport =
                getDistanceOfViewBelowTheViewPort(yLocationOnScreen) < pixelsDown
        // Example with a 300 px view: a top at -500 gives 200 above; with a 100 px up threshold
        // this fails, at -350 it gives 50 and passes.
        val isNearAboveViewport =
                getDistanceOfViewAboveTheViewPort(yLocationOnScreen, view) < pixelsUp
        return isNearBelowViewport && isNearAboveViewport
    }

    /**
     * @param screenLocationTopY the location of the top of the current view on the screen.
     * If the view is 30 pixels under the current viewport, the output will be 30
     */
    private fun getDistanceOfViewBelowTheViewPort(screenLocationTopY: Int) =
            screenLocationTopY - screenInfo.screenHeight

    /**
     * Takes into account the height of the view.
     * @param topScreenY the location of the top of the current view on the screen.
     * If the view is 30 pixels above the current viewport, the output will be 30
     */
    private fun getDistanceOfViewAboveTheViewPort(topScreenY: Int, view: View) =
            -topScreenY - view.height

    override fun onViewAttachedToWindow(v: View) {
        // Kept so the same ViewTreeObserver gets the removal later; a container's observer can
        // change after it detaches.
        viewTreeObserver = adContainer?.viewTreeObserver
        viewTreeObserver?.addOnScrollChangedListener(this)
        // Force this to also check for the first time if this view is near to bottom
        adContainer?.post { onScrollChanged() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        cleanupListeners()
    }

    /**
     * Also removes the attach listener, so after a hit or a detach a later reattach does not
     * restart observing.
     */
    private fun cleanupListeners() {
        adContainer?.removeOnAttachStateChangeListener(this)
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    /**
     * A top location of exactly 0 is treated as unreliable, so it never counts as near the view port.
     */
    private fun isUnlikelyLocation(screenLocationTopY: Int) = 0 == screenLocationTopY

    companion object Factory {
        fun create(
                adContainerView: AdContainer,
                thresholdDown: Int,
                thresholdUp: Int,
                lifecycle: Lifecycle,
                onThresholdHit: () -> Unit
        ) = AdViewportObserver(adContainerView, thresholdDown, thresholdUp, lifecycle, onThresholdHit)
    }
}
