package be.pellatix.advertising.banner.melsadex

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker

import java.lang.ref.WeakReference

import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.renderer.InReadAdView

/**
 * Relays Melsadex callbacks to the AdResponseListener and adds received views to the container,
 * holding both weakly so the SDK listener cannot keep the screen alive.
 */
class MelsadexListener internal constructor(
    private val listener: AdResponseListener,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
    private val lifecycle: Lifecycle,
    container: ViewGroup,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
) : InReadAdViewListener, DefaultLifecycleObserver {
    companion object Factory {
        fun create(
            listener: AdResponseListener,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
            lifecycle: Lifecycle,
            container: ViewGroup,
        ) = MelsadexListener(
            listener = listener,
            performanceTracker = performanceTracker,
            identifier = identifier,
            lifecycle = lifecycle,
            container = container
        )
    }

    private var weakInReadAdView: WeakReference<InReadAdView>? = null
    private var weakContainer: WeakReference<ViewGroup>? = null

    private val inReadAdView: InReadAdView?
        get() = weakInReadAdView?.get()

    private val container: ViewGroup?
        get() = weakContainer?.get()

    /**
     * The ad view starts empty, so failures before onAdReceived just skip hiding it.
     */
    init {
        this.weakInReadAdView = WeakReference(null)
        this.weakContainer = WeakReference(container)

        lifecycle.addObserver(this)
    }

    override fun onFailToReceiveAd(failReason: String) {
        inReadAdView?.visibility = View.GONE
        listener.onAdResponse(
            AdResponse.Failure.Generic("Failed to load Melsadex ad. Reason: $failReason")
        )
    }

    override fun onAdError(code: Int, description: String) {
        inReadAdView?.visibility = View.GONE

        listener.onAdResponse(
            AdResponse.Failure.Generic(
                "Ad error - Code: $code - Description: $description"
            )
        )
    }

    /**
     * The ad is tied to the same lifecycle as this listener before being shown.
     */
    override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
        this.weakInReadAdView = WeakReference(ad)
        ad.inReadAd.registerLifecycle(lifecycle)

        container?.addView(
            ad,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // Event order is loaded, ratio changed, then size; the size event is skipped when the
        // container is gone.
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        listener.onAdResponse(AdResponse.Event.AdLoaded())
        listener.onAdResponse(AdResponse.Event.AdRatioChanged())
        sendChangedSizeEvent(adRatio = adRatio)

    }

    override fun onAdRatioUpdate(adRatio: AdRatio) {
        listener.onAdResponse(AdResponse.Event.AdRatioChanged())
        sendChangedSizeEvent(adRatio = adRatio)
    }

    /**
     * Width is the container's measured width, which is 0 before layout, giving a zero size;
     * height follows the ad ratio for that width.
     */
    private fun sendChangedSizeEvent(adRatio: AdRatio) {
        val context= container?.context ?: return
        val viewWidth = container?.measuredWidth ?: return
        val viewHeight = adRatio.calculateHeight(viewWidth)

        listener.onAdResponse(
            AdResponse.Event.AdChangedSize(
                widthDp = dpPixelConverter.pxToDp(context, viewWidth),
                heightDp = dpPixelConverter.pxToDp(context, viewHeight)
            )
        )
    }

    override fun onAdClosed() {
        listener.onAdResponse(AdResponse.Event.AdClosed)
    }

    override fun onAdExpandedToFullscreen() {
        listener.onAdResponse(AdResponse.Event.OnFullscreenOpen)
    }

    override fun onAdCollapsedFromFullscreen() {
        listener.onAdResponse(AdResponse.Event.OnFullscreenClose)
    }

    /**
     * The tracker view shares the container with the ad, added in arrival order.
     */
    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        container?.addView(
            trackerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * The ad view is cleaned only if still reachable; the observer is removed either way.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        inReadAdView?.clean()
        lifecycle.removeObserver(this)
    }
}
