package be.pellatix.advertising.banner.xandr

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.BrowserLauncher
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode

/**
 * Bridges SDK ad callbacks to AdResponseListener events and optional performance tracking tagged
 * with identifier.
 */
class XandrAdListener(
    private val listener: AdResponseListener,
    private val adConfig: XandrAdConfig,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val xandrNativeAdHandler: XandrNativeAdHandler,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
    private val browserLauncher: BrowserLauncher,
) : AdListener {

    override fun onAdClicked(adView: AdView) {
        listener.onAdResponse(AdResponse.Event.AdClicked)
    }

    override fun onAdClicked(adView: AdView, url: String) {
        listener.onAdResponse(AdResponse.Event.AdClicked)
        // AdClicked is always reported first; openPlatformBrowser leaves opening the url to the
        // listener via UnhandledAdClick, while both other behaviors open it here through the
        // browser launcher.
        when (adConfig.adUx.openAdBehavior) {
            OpenAdBehavior.openPlatformBrowser -> listener.onAdResponse(AdResponse.Event.UnhandledAdClick(url))
            OpenAdBehavior.openSDKBrowser, OpenAdBehavior.openExternalBrowser -> {
                browserLauncher.openUrl(adView.context, url)
            }
        }
    }

    override fun onAdImpression(adView: AdView) {
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdImpression(identifier))
        listener.onAdResponse(AdResponse.Event.AdImpression)
    }

    override fun onAdExpanded(adView: AdView) {
        listener.onAdResponse(AdResponse.Event.AdOpened)
    }

    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        listener.onAdResponse(
            when (resultCode.getCode()) {
                ResultCode.INTERNAL_ERROR -> AdResponse.Failure.InternalError
                ResultCode.INVALID_REQUEST -> AdResponse.Failure.InvalidRequest
                ResultCode.NETWORK_ERROR -> AdResponse.Failure.NetworkError
                ResultCode.UNABLE_TO_FILL -> AdResponse.Failure.NoFill
                else -> AdResponse.Failure.Generic("Some unknown failure happened while loading the ad. The error code is: ${resultCode.code}")
            }
        )
    }

    /**
     * Lazy and regular loads share one path, so the loaded event, tracking and banner handling run
     * the same way for both.
     */
    override fun onLazyAdLoaded(adView: AdView) = adLoaded(adView)

    override fun onAdLoaded(adView: AdView) = adLoaded(adView)

    /**
     * Native ads have no view, so the creative id comes from the native response and the content
     * goes to the native handler instead of the banner handler.
     */
    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        listener.onAdResponse(AdResponse.Event.AdLoaded(nativeAdResponse.adResponseInfo.creativeId))
        xandrNativeAdHandler.onNativeAdResponse(nativeAdResponse)
    }

    /**
     * Collapse is deliberately reported to nobody.
     */
    override fun onAdCollapsed(adView: AdView) {}

    private fun adLoaded(adView: AdView) {
        performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdLoaded(identifier))
        listener.onAdResponse(AdResponse.Event.AdLoaded(adView.adResponseInfo.creativeId))
        // Only banner views get size handling and the web-view draw tracking; other AdView kinds
        // still report AdLoaded and the impression above.
        if (adView is BannerAdView) {
            xandrAdLoadedHandler.handleAdLoaded(
                adView = adView,
                listener = listener,
                requestedAdWidth = adView.creativeWidth,
                requestedAdHeight = adView.creativeHeight,
            )
            // Tracks when the banner's web view has actually drawn its content
            performanceTracker?.let { pt ->
                adView.getChildAt(0)
                    .takeIf { it is WebView }
                    ?.let { it as WebView }
                    ?.takeIf { WebViewFeature.isFeatureSupported(WebViewFeature.VISUAL_STATE_CALLBACK) }
                    ?.let {
                        // The 123L is an opaque request id handed back to the callback; only one
                        // callback is posted per loaded banner, so it is not matched against
                        // anything here.
                        WebViewCompat.postVisualStateCallback(it, 123L) {
                            pt.track(PerformanceEvent.AdPerformanceEvent.AdWebViewLoaded(identifier))
                        }
                    }
            }
        }
    }

    companion object Factory {
        fun create(
            listener: AdResponseListener,
            adConfig: XandrAdConfig,
            xandrAdLoadedHandler: XandrAdLoadedHandler,
            xandrNativeAdHandler: XandrNativeAdHandler,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
            browserLauncher: BrowserLauncher = BrowserLauncher(),
        ): XandrAdListener {
            return XandrAdListener(
                listener = listener,
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                xandrNativeAdHandler = xandrNativeAdHandler,
                performanceTracker = performanceTracker,
                identifier = identifier,
                browserLauncher = browserLauncher
            )
        }
    }
}
