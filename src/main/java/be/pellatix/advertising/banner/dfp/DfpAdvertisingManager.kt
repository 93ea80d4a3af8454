package be.pellatix.advertising.banner.dfp

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.performance.PerformanceEvent.AdPerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.dfp.model.toAdSize
import be.pellatix.advertising.banner.dfp.view.DfpAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DfpAdvertisingManager internal constructor(
    requestEnhancers: List<DfpRequestEnhancer>,
    private val consentsManager: ConsentsManager,
    internal val performanceTracker: PerformanceTracker?,
    private val adManagerAdViewFactory: AdManagerAdViewFactory = AdManagerAdViewFactory,
    private val dfpRequestBuilder: DfpRequestBuilder = DefaultDfpRequestBuilder(requestEnhancers),
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: Dispatchers = Dispatchers
) : AdManager<DfpAdConfig, DfpAd>() {

    companion object Factory {
        fun create(
            requestEnhancers: List<DfpRequestEnhancer>,
            consentsManager: ConsentsManager,
            performanceTracker: PerformanceTracker?
        ) =
            DfpAdvertisingManager(requestEnhancers, consentsManager, performanceTracker)
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DfpAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): DfpAd? {
        // Consents carried in the config are applied before the check below, so a config can grant
        // or revoke Google ads for this load.
        config.consents?.let {
            consentsManager.updateConsent(it)
        }

        // Without valid consent no view is created and the listener gets a failure; the caller
        // receives null instead of an ad.
        if (!consentsManager.canShowGoogleAds) {
            listener.onAdResponse(AdResponse.Failure.NoValidDFPConsentGiven)
            return null
        }

        // The view is configured right away and returned before any request exists; loading
        // finishes asynchronously on it.
        val adView = adManagerAdViewFactory.create(context).apply {
            adUnitId = config.adUnit
            setAdSizes(*config.sizes.map { it.toAdSize }.toTypedArray())
        }

        // Building the request may suspend while header bidding runs, so it happens on the IO
        // dispatcher in a scope tied to the lifecycle owner rather than blocking the caller.
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {
            performanceTracker?.track(AdPerformanceEvent.AdHeaderBiddingStarted(identifier))
            val request =
                dfpRequestBuilder.create(context, config, consentsManager, listener)
                    .build()
            performanceTracker?.track(AdPerformanceEvent.AdHeaderBiddingFinished(identifier))
            // The ad view must be driven from the main thread, so loading switches back to the
            // main dispatcher after the request is built.
            withContext(dispatchers.main) {
                try {
                    adView.loadAd(request)
                    performanceTracker?.track(AdPerformanceEvent.AdRequestSent(identifier))
                } catch (throwable: OutOfMemoryError) {
                    // Loading the ad can run out of memory; report it instead of crashing.
                    listener.onAdResponse(AdResponse.Failure.LowMemoryError)
                }
            }
        }

        // The returned ad wraps the same view that later receives the request, so listeners
        // attached to it see the eventual result.
        return DfpAd(
            adView,
            lifecycleOwner.lifecycle,
            listener,
            DfpAdLoadedHandler(shouldSetAutoExpand = config.adUx.shouldCollapse),
            performanceTracker,
            identifier
        )
    }
}
