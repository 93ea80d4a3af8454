package be.pellatix.advertising.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdContainerViewDecorator
import be.pellatix.advertising.banner.base.AdManager as BaseAdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.ViewDecorator
import be.pellatix.advertising.banner.base.annotation.InDocumentation
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.listener.AdContainerAdResponseListener
import be.pellatix.advertising.banner.base.listener.MultiAdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.config.DfpInitialisationConfig
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.SDKsInitializer
import be.pellatix.advertising.banner.config.XandrInitialisationConfig
import be.pellatix.advertising.banner.dfp.DfpAdvertisingManager
import be.pellatix.advertising.banner.features.AdPerformanceAnalyzer
import be.pellatix.advertising.banner.features.AdViewportObserver
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.omsdk.OpenMeasurementAdvertisingManager
import be.pellatix.advertising.banner.melsadex.MelsadexAdvertisingManager
import be.pellatix.advertising.banner.xandr.TemplateManager
import be.pellatix.advertising.banner.xandr.XandrAdvertisingManager

/**
 * Loads ads for every supported technology (Disabled, DFP, Melsadex, Xandr and Open Measurement).
 * All dependencies are created through factories so they can be replaced.
 */
@Suppress("LongParameterList")
public class AdManager @VisibleForTesting internal constructor(
    private val featureFlags: FeatureFlags,
    private val sdksInitializer: SDKsInitializer,
    consentsManager: ConsentsManager,
    dfpInitialisation: DfpInitialisationConfig,
    xandrInitialisation: XandrInitialisationConfig,
    melsadexPlacementId: Int?,
    imageLoader: ImageLoader?,
    trackingEventsManager: TrackingEventsManager?,
    performanceTracker: PerformanceTracker?,
    disabledAdvertisingManagerFactory: DisabledAdvertisingManager.Factory,
    dfpAdvertisingManagerFactory: DfpAdvertisingManager.Factory,
    melsadexAdvertisingManagerFactory: MelsadexAdvertisingManager.Factory,
    xandrAdvertisingManagerFactory: XandrAdvertisingManager.Factory,
    openMeasurementAdvertisingManagerFactory: OpenMeasurementAdvertisingManager.Factory,
    private val adContainerFactory: AdContainer.Factory,
    private val adViewportObserverFactory: AdViewportObserver.Factory,
    private val adPerformanceAnalyzerFactory: AdPerformanceAnalyzer.Factory,
    private val adContainerAdResponseListenerFactory: AdContainerAdResponseListener.Factory,
    private val multiAdResponseListenerFactory: MultiAdResponseListener.Factory,
    private val adContainerViewDecorator: ViewDecorator<AdContainer>,
    templateManager: TemplateManager
) : BaseAdManager<AdConfig, ViewGroup>() {

    /**
     * Constructor for production use; it supplies the default factories
     * to the primary constructor.
     */
    internal constructor(
        featureFlags: FeatureFlags,
        sdksInitializer: SDKsInitializer,
        consentsManager: ConsentsManager,
        dfpInitialisation: DfpInitialisationConfig,
        xandrInitialisation: XandrInitialisationConfig,
        melsadexPlacementId: Int?,
        imageLoader: ImageLoader?,
        trackingEventsManager: TrackingEventsManager?,
        performanceTracker: PerformanceTracker?
    ) : this(
        featureFlags = featureFlags,
        sdksInitializer = sdksInitializer,
        consentsManager = consentsManager,
        dfpInitialisation = dfpInitialisation,
        xandrInitialisation = xandrInitialisation,
        melsadexPlacementId = melsadexPlacementId,
        imageLoader = imageLoader,
        trackingEventsManager = trackingEventsManager,
        performanceTracker = performanceTracker,
        disabledAdvertisingManagerFactory = DisabledAdvertisingManager.Factory,
        dfpAdvertisingManagerFactory = DfpAdvertisingManager.Factory,
        melsadexAdvertisingManagerFactory = MelsadexAdvertisingManager.Factory,
        xandrAdvertisingManagerFactory = XandrAdvertisingManager.Factory,
        openMeasurementAdvertisingManagerFactory = OpenMeasurementAdvertisingManager.Factory,
        adContainerFactory = AdContainer.Factory,
        adViewportObserverFactory = AdViewportObserver.Factory,
        adPerformanceAnalyzerFactory = AdPerformanceAnalyzer.Factory,
        adContainerAdResponseListenerFactory = AdContainerAdResponseListener.Factory,
        multiAdResponseListenerFactory = MultiAdResponseListener.Factory,
        adContainerViewDecorator = AdContainerViewDecorator(),
        templateManager = TemplateManager(
            products = xandrInitialisation.products,
            templates = xandrInitialisation.templates
        )
    )

    /**
     * Each manager is created lazily and at most once, then shared by every later load call for
     * that technology.
     */
    private val disabledAdvertisingManager: DisabledAdvertisingManager by lazy {
        disabledAdvertisingManagerFactory.create()
    }

    private val dfpAdvertisingManager: DfpAdvertisingManager by lazy {
        dfpAdvertisingManagerFactory.create(
            requestEnhancers = dfpInitialisation.getHeaderBidders(),
            consentsManager = consentsManager,
            performanceTracker = performanceTracker
        )
    }

    /**
     * Built on first use, so a missing Melsadex placement id only fails when a Melsadex config is
     * actually loaded. Apps that never load Melsadex can pass null safely. The exception propagates
     * out of the SDK initialisation callback in addAdViewToContainer, not out of load.
     */
    private val melsadexAdvertisingManager: MelsadexAdvertisingManager by lazy {
        melsadexPlacementId?.let {
            melsadexAdvertisingManagerFactory.create(
                melsadexPlacementId = it,
                performanceTracker = performanceTracker
            )
        } ?: throw IllegalStateException(
            "You did not provide a Melsadex placement id. Please provide one to ensure that Melsadex works."
        )
    }

    /**
     * Same rule as Melsadex: a null memberId is only reported when the first Xandr config is loaded.
     * Every other Xandr setting is read from xandrInitialisation at that moment.
     */
    private val xandrAdvertisingManager: XandrAdvertisingManager by lazy {
        xandrInitialisation.run {
            memberId?.let {
                xandrAdvertisingManagerFactory.create(
                    memberId = it,
                    brandDomain = brandDomain,
                    requestEnhancers = requestEnhancers,
                    consentsManager = consentsManager,
                    enableTestMode = enableTestMode,
                    templateManager = templateManager,
                    trackingEventsManager = trackingEventsManager,
                    performanceTracker = performanceTracker,
                    dsa = dsa,
                    enableDoNotTrack = enableDoNotTrack
                )
            } ?: throw IllegalStateException(
                "You did not provide a Xandr member id. Please provide one to ensure that Xandr works."
            )
        }
    }

    private val openMeasurementAdvertisingManager: OpenMeasurementAdvertisingManager by lazy {
        openMeasurementAdvertisingManagerFactory.create()
    }

    private lateinit var consentsManager: ConsentsManager
    private lateinit var dfpInitialisation: DfpInitialisationConfig
    private lateinit var xandrInitialisation: XandrInitialisationConfig
    private var melsadexPlacementId: Int? = null
    private var imageLoader: ImageLoader? = null

    private var trackingEventsManager: TrackingEventsManager? = null
    private var performanceTracker: PerformanceTracker? = null
    private lateinit var disabledAdvertisingManagerFactory: DisabledAdvertisingManager.Factory
    private lateinit var dfpAdvertisingManagerFactory: DfpAdvertisingManager.Factory
    private lateinit var melsadexAdvertisingManagerFactory: MelsadexAdvertisingManager.Factory
    private lateinit var xandrAdvertisingManagerFactory: XandrAdvertisingManager.Factory
    private lateinit var openMeasurementAdvertisingManagerFactory: OpenMeasurementAdvertisingManager.Factory
    private lateinit var templateManager: TemplateManager

    /**
     * The lazy managers above read these fields rather than the constructor parameters. That works
     * because a lazy block runs only on first access, which can only happen after this init block
     * has assigned every field. Moving any of these assignments out of init, or touching a manager
     * during construction, would hit an uninitialised lateinit field.
     */
    init {
        this.consentsManager = consentsManager
        this.dfpInitialisation = dfpInitialisation
        this.xandrInitialisation = xandrInitialisation
        this.melsadexPlacementId = melsadexPlacementId
        this.imageLoader = imageLoader
        this.trackingEventsManager = trackingEventsManager
        this.performanceTracker = performanceTracker
        this.disabledAdvertisingManagerFactory = disabledAdvertisingManagerFactory
        this.dfpAdvertisingManagerFactory = dfpAdvertisingManagerFactory
        this.melsadexAdvertisingManagerFactory = melsadexAdvertisingManagerFactory
        this.xandrAdvertisingManagerFactory = xandrAdvertisingManagerFactory
        this.openMeasurementAdvertisingManagerFactory = openMeasurementAdvertisingManagerFactory
        this.templateManager = templateManager
    }

    @InDocumentation
    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        listener: AdResponseListener,
        identifier: String?
    ): ViewGroup {
        val adContainer = adContainerFactory.create(context)
        // The container is decorated before any ad exists, so its appearance from config.adUx
        // applies even when loading fails or is deferred.
        adContainerViewDecorator.decorate(adContainer, config.adUx)

        val multiAdResponseListener = multiAdResponseListenerFactory.create()
        val adContainerAdResponseListener = adContainerAdResponseListenerFactory.create(
            adContainer,
            adContainerViewDecorator,
            config.adUx
        )
        // The container's own listener is added before the caller's listener, so the container
        // reacts to each response before the caller sees it.
        multiAdResponseListener.addListener(adContainerAdResponseListener)
        multiAdResponseListener.addListener(listener)

        // Nothing is observed or loaded until the analyzer confirms enough memory. Its outcome is
        // reported through multiAdResponseListener, so both the container and the caller are
        // informed.
        adPerformanceAnalyzerFactory.create(config.adPerformance)
            .ensureMemoryAvailabilityBeforeLoad(multiAdResponseListener) {
                // This observer has zero thresholds and only reports AdInViewport. It calls the
                // caller's listener directly, so the container listener never receives this event.
                adViewportObserverFactory.create(
                    adContainer,
                    0,
                    0,
                    lifecycleOwner.lifecycle,
                    {
                        // This event goes only to the caller's listener, not through
                        // multiAdResponseListener.
                        listener.onAdResponse(AdResponse.Event.AdInViewport)
                    }
                )
                // Wrapped in a lambda so the same call can run right away or be deferred until the
                // lazy-loading observer fires.
                val addAdViewToContainer = {
                    addAdViewToContainer(
                        context,
                        lifecycleOwner,
                        config,
                        multiAdResponseListener,
                        adContainer,
                        identifier
                    )
                }
                // With lazy loading the ad is only added once the container nears the viewport
                if (config.adUx.lazyLoadingEnabled) adViewportObserverFactory.create(
                    adContainer,
                    config.adUx.lazyLoadingThreshold,
                    config.adUx.lazyLoadingThresholdUp,
                    lifecycleOwner.lifecycle,
                    {
                        // The threshold values come from config.adUx, so the distance from the
                        // viewport at which loading starts is set per ad.
                        addAdViewToContainer()
                    }
                ) else addAdViewToContainer()
            }

        // The container is returned at once, while the ad view itself is added later and
        // asynchronously.
        return adContainer
    }

    private fun createAdView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: AdConfig,
        adResponseListener: AdResponseListener,
        identifier: String?
    ): View? {
        // The when is exhaustive over AdConfig, so adding a new AdConfig subtype makes this fail
        // to compile until it is handled. The same holds for isTechnologyEnabled.
        return when (adConfig) {
            is AdConfig.Disabled -> disabledAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel(),
                adResponseListener,
                identifier
            )

            is AdConfig.Dfp -> dfpAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel(),
                adResponseListener,
                identifier
            )

            is AdConfig.Melsadex -> melsadexAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel(),
                adResponseListener,
                identifier
            )

            is AdConfig.Xandr -> xandrAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel(),
                adResponseListener,
                identifier
            )

            is AdConfig.OpenMeasurement -> openMeasurementAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel(),
                adResponseListener,
                identifier
            )
        }
    }

    private fun addAdViewToContainer(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: AdConfig,
        adResponseListener: AdResponseListener,
        adContainer: AdContainer,
        identifier: String?
    ) {
        // Feature flags are checked before waiting for SDK initialisation, so a disabled
        // technology fails at once and never registers an initialisation listener. Disabled
        // configs always pass this check.
        if (!isTechnologyEnabled(adConfig)) {
            adResponseListener.onAdResponse(AdResponse.Failure.TechnologyDisabled)
            return
        }

        // The callback is tied to lifecycleOwner. The ad view is created only once the SDKs report
        // their state. If initialisation failed, the listener receives TechnologyIsNotInitialized
        // and nothing is added to the container.
        sdksInitializer.addTechnologyIsInitialisedListener(
            { isInitialised ->
                if (isInitialised) {
                    // The start-loading event is tracked before the view is built, so the measured
                    // load time includes creating the view in the technology manager.
                    performanceTracker?.track(
                        performanceEvent = PerformanceEvent.AdPerformanceEvent.AdDidStartLoading(
                            adIdentifier = identifier
                        )
                    )
                    val adView =
                        createAdView(context, lifecycleOwner, adConfig, adResponseListener, identifier)
                    // A null view adds nothing and sends no AdLoading. Any failure is then left to
                    // that technology manager to report through the listener.
                    adView?.let {
                        // AdLoading is sent before addAd, so listeners see the loading state
                        // before the view is attached.
                        adResponseListener.onAdResponse(AdResponse.Event.AdLoading)
                        adContainer.addAd(it)
                    }
                } else adResponseListener.onAdResponse(AdResponse.Failure.TechnologyIsNotInitialized)
            },
            lifecycleOwner
        )
    }

    /**
     * Maps each config type to its feature flag. Disabled has no flag and is always allowed, so it
     * still reaches its manager.
     */
    private fun isTechnologyEnabled(adConfig: AdConfig): Boolean {
        return when (adConfig) {
            is AdConfig.Disabled -> true
            is AdConfig.Dfp -> featureFlags.dfpEnabled
            is AdConfig.Xandr -> featureFlags.xandrEnabled
            is AdConfig.Melsadex -> featureFlags.melsadexEnabled
            is AdConfig.OpenMeasurement -> featureFlags.openMeasurementEnabled
        }
    }
}
