/*
 * Sits on an Ad Manager view as its SDK listener and passes each callback on to an AdListener. On
 * a load, DfpAdLoadedHandler first resizes the view and reports its size, so the size event
 * reaches the listener before AdLoaded. The view is held weakly, so this listener does not keep a
 * discarded view alive.
 */
package be.pellatix.advertising.banner.dfp

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

/**
 * The listener set on an Ad Manager view: a loaded ad is sized by the loaded handler first, then
 * every callback goes on to the [AdListener].
 */
class DfpAdListener(
    private val adManagerAdViewRef: WeakReference<AdManagerAdView>,
    private val dfpAdLoadedHandler: DfpAdLoadedHandler,
    private val listener: AdResponseListener,
    private val adListener: AdListener,
) : com.google.android.gms.ads.AdListener() {

    override fun onAdLoaded() {
        // If the view has already been collected, the resizing is skipped, but AdLoaded is still
        // forwarded.
        adManagerAdViewRef.get()?.let { dfpAdLoadedHandler.handleAdLoaded(it, listener) }
        adListener.onAdLoaded()
    }

    /**
     * Failures go straight to the AdListener; the loaded handler never sees them.
     */
    override fun onAdFailedToLoad(errorCode: Int) = adListener.onAdFailedToLoad(errorCode)

    override fun onAdClicked() = adListener.onAdClicked()

    override fun onAdImpression() = adListener.onAdImpression()

    override fun onAdOpened() = adListener.onAdOpened()

    override fun onAdClosed() = adListener.onAdClosed()

    override fun onAdLeftApplication() = adListener.onAdLeftApplication()

    interface Factory {
        fun create(
            adManagerAdViewRef: WeakReference<AdManagerAdView>,
            dfpAdLoadedHandler: DfpAdLoadedHandler,
            listener: AdResponseListener,
            adListenerFactory: AdListener.Factory,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
        ): DfpAdListener

        // The default factory builds the AdListener from the given factory with the same
        // AdResponseListener, so both listeners report to one place.
        companion object : Factory {
            override fun create(
                adManagerAdViewRef: WeakReference<AdManagerAdView>,
                dfpAdLoadedHandler: DfpAdLoadedHandler,
                listener: AdResponseListener,
                adListenerFactory: AdListener.Factory,
                performanceTracker: PerformanceTracker?,
                identifier: String?,
            ) = DfpAdListener(
                adManagerAdViewRef,
                dfpAdLoadedHandler,
                listener,
                adListenerFactory.create(listener, performanceTracker, identifier)
            )
        }
    }
}
