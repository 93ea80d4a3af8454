/*
 * Translates DFP ad callbacks into AdResponse events for one listener. When a tracker is given, it
 * also records load and impression events tagged with the ad's identifier. DfpAdListener creates
 * it through the Factory and forwards each SDK callback to it.
 */
package be.pellatix.advertising.banner.dfp

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import com.google.android.gms.ads.AdRequest

/**
 * Turns the DFP ad callbacks into ad responses, and tracks loads and impressions.
 */
class AdListener(
    private val listener: AdResponseListener,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
) {
    /**
     * The tracker is called before the listener, so the AdLoaded event's timestamp is taken before
     * the listener reacts.
     */
    fun onAdLoaded() {
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        listener.onAdResponse(AdResponse.Event.AdLoaded())
    }

    /**
     * Known error codes map to their failure types. Any other code, such as 99, becomes Generic
     * with the code in its message.
     */
    fun onAdFailedToLoad(errorCode: Int) {
        listener.onAdResponse(
            when (errorCode) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdResponse.Failure.InternalError
                AdRequest.ERROR_CODE_INVALID_REQUEST -> AdResponse.Failure.InvalidRequest
                AdRequest.ERROR_CODE_NETWORK_ERROR -> AdResponse.Failure.NetworkError
                AdRequest.ERROR_CODE_NO_FILL -> AdResponse.Failure.NoFill
                else -> AdResponse.Failure.Generic("Some unknown failure happened while loading the ad. The error code is: $errorCode")
            }
        )
    }

    fun onAdClicked() = listener.onAdResponse(AdResponse.Event.AdClicked)

    fun onAdImpression() {
        // Only loads and impressions reach the tracker; clicks, opens, closes and leaving the app
        // go to the listener alone.
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdImpression(identifier))
        listener.onAdResponse(AdResponse.Event.AdImpression)
    }

    fun onAdOpened() = listener.onAdResponse(AdResponse.Event.AdOpened)

    fun onAdClosed() = listener.onAdResponse(AdResponse.Event.AdClosed)

    fun onAdLeftApplication() = listener.onAdResponse(AdResponse.Event.AdLeftApplication)

    interface Factory {
        fun create(listener: AdResponseListener, performanceTracker: PerformanceTracker?, identifier: String?): AdListener

        // The companion is the default factory, so AdListener.Factory itself can be passed
        // wherever a factory is expected.
        companion object : Factory {
            override fun create(listener: AdResponseListener, performanceTracker: PerformanceTracker?, identifier: String?) =
                AdListener(listener, performanceTracker, identifier)
        }
    }
}
