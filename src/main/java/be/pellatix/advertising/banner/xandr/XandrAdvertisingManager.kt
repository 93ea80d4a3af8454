package be.pellatix.advertising.banner.xandr

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.SDKSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class XandrAdvertisingManager(
    private val brandDomain: String?,
    private val memberId: Int,
    private val consentsManager: ConsentsManager,
    requestEnhancers: List<XandrRequestEnhancer>,
    enableTestMode: Boolean,
    enableDoNotTrack: Boolean,
    dsa: DSAConfig?,
    private val templateManager: TemplateManager,
    private val trackingEventsManager: TrackingEventsManager?,
    private val performanceTracker: PerformanceTracker?,
    private val bannerAdViewFactory: BannerAdViewFactory = BannerAdViewFactory,
    private val xandrCustomKeyWordsProcessor: XandrCustomKeyWordsProcessor = DefaultXandrCustomKeyWordsProcessor(requestEnhancers = requestEnhancers),
    private val scopeProvider: ScopeProvider = ScopeProvider,
    private val dispatchers: Dispatchers = Dispatchers,
    private val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings(),
) : AdManager<XandrAdConfig, XandrAd>() {
    init {
        SDKSettings.enableTestMode(enableTestMode)
        SDKSettings.setDoNotTrack(enableDoNotTrack)

        dsa?.let {
            ANDSASettings.setDSARequired(dsa.required)
            ANDSASettings.setPubRender(dsa.pubRender.value)
            ANDSASettings.setDataToPub(dsa.dataToPub.value)
            ANDSASettings.setTransparencyList(ArrayList(dsa.transparencyList.map {
                ANDSATransparencyInfo(it.domain, it.dsaParams)
            }))
        }
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: XandrAdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): XandrAd {
        // Consent from the config is applied before the targeting check below, so this request is
        // judged by the newest consent rather than the previous one.
        config.consents?.let { consentsManager.updateConsent(it) }
        val view = bannerAdViewFactory.create(context)
        // Targeting settings live in process-wide SDKSettings, so both branches overwrite them on
        // every load; without the else branch, ids from an earlier consented load would leak into
        // a non-consented one.
        if (consentsManager.isTargetedAdsEnabled) {
            // The first preferred key that has a value in userIds wins; if none match, the
            // publisher id is set to null.
            val publisherUserId = config.preferredPublisherId.firstNotNullOfOrNull { config.userIds[it] }

            // Each external id takes the first of its preferred keys present in userIds, or null
            // when none is present.
            val identifiers = config.externalUserIds.map {
                ANUserId(
                    it.userIdSource,
                    it.preferredUserId.firstNotNullOfOrNull { id -> config.userIds[id] }
                )
            }
            SDKSettings.setUserIds(identifiers)
            SDKSettings.setPublisherUserId(publisherUserId)
        } else {
            SDKSettings.setUserIds(listOf())
            SDKSettings.setPublisherUserId("")
        }

        // AAID usage is disabled unless the config asks for it to be added automatically.
        SDKSettings.disableAAIDUsage(!config.automaticallyAddedDeviceIds.aaid)

        // A per-config member id overrides the one given to the manager.
        val publisherId = config.memberId ?: memberId
        view.setInventoryCodeAndMemberID(publisherId, config.inventoryCode)
        view.setClickThroughAction(ANClickThroughAction.RETURN_URL)
        // Zero turns auto refresh off, so each load call yields one request.
        view.setAutoRefreshInterval(0)

        config.nativeAdConfig.rendererId?.let { view.rendererId = it }
        view.setAllowBannerDemand(config.adType.banner)
        view.setAllowNativeDemand(config.adType.native)
        view.setAllowVideoDemand(config.adType.video)

        view.setAdSizes(config.sizes.map { AdSize(it.width, it.height) })

        // These video settings are a shared instance, so each load overwrites what the previous
        // load set.
        videoPlayerSettings.shouldShowTopBar(config.adUx.showVideoTopBar)
        videoPlayerSettings.shouldShowAdText(config.adUx.showVideoAdText)
        videoPlayerSettings.setAdText(config.adUx.videoAdText)
        videoPlayerSettings.shouldShowFullScreenControl(config.adUx.showVideoFullScreenControl)
        videoPlayerSettings.shouldShowClickThroughControl(config.adUx.showVideoLearnMoreControl)
        videoPlayerSettings.setClickThroughText(config.adUx.videoLearnMoreText)
        videoPlayerSettings.shouldShowVolumeControl(config.adUx.showVideoVolumeControl)

        // Keyword processing suspends and runs on the io dispatcher in a scope tied to the
        // lifecycle owner; the view is returned before the ad is requested.
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io) {

            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdHeaderBiddingStarted(identifier))
            xandrCustomKeyWordsProcessor.process(view, config, consentsManager)
            performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdHeaderBiddingFinished(identifier))

            // The ad request itself is made on the main dispatcher, after all keywords have been
            // applied.
            withContext(dispatchers.main) {
                try {
                    view.loadAd()
                    performanceTracker?.track(PerformanceEvent.AdPerformanceEvent.AdRequestSent(identifier))
                } catch (e: OutOfMemoryError) {
                    listener.onAdResponse(AdResponse.Failure.LowMemoryError)
                }
            }
        }

        // The returned ad wraps the view right away, even though loadAd runs later in the
        // coroutine.
        return XandrAd(
            bannerAdView = view,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            xandrAdLoadedHandler = XandrAdLoadedHandler(shouldCollapse = config.adUx.shouldCollapse),
            templateManager = templateManager,
            adConfig = config,
            trackingEventsManager = trackingEventsManager,
            performanceTracker = performanceTracker,
            identifier = identifier,
            brandDomain = brandDomain
        )
    }

    /**
     * Builds a manager with the default view factory, keyword processor, scope, dispatchers and
     * video settings.
     */
    companion object Factory {
        fun create(
            brandDomain: String?,
            memberId: Int,
            consentsManager: ConsentsManager,
            requestEnhancers: List<XandrRequestEnhancer>,
            enableTestMode: Boolean,
            templateManager: TemplateManager,
            trackingEventsManager: TrackingEventsManager?,
            performanceTracker: PerformanceTracker?,
            dsa: DSAConfig?,
            enableDoNotTrack: Boolean,
        ): XandrAdvertisingManager = XandrAdvertisingManager(
            brandDomain,
            memberId,
            consentsManager,
            requestEnhancers,
            enableTestMode,
            enableDoNotTrack,
            dsa,
            templateManager,
            trackingEventsManager,
            performanceTracker
        )
    }
}
