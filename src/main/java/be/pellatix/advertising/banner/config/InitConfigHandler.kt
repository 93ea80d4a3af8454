package be.pellatix.advertising.banner.config

import android.app.Application
import android.text.format.DateUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.annotation.InDocumentation
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.model.Tracking
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.setLogEnabled
import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.Product
import be.pellatix.advertising.banner.xandr.util.FontHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

@InDocumentation
class InitConfigHandler internal constructor(
    private val context: Application,
    private val platform: Platform,
    private val environment: Environment,
    private val initialisationOptions: List<InitialisationOption>,
    private val imageLoader: ImageLoader? = null,
    private val sdkInitialized: (() -> Unit)? = null,
    performanceCallback: ((PerformanceEvent) -> Unit)? = null,
    trackingCallback: ((AdvertisingTrackingEvent) -> Unit)? = null,
    initConfigFetchTimeout: Long = 5 * DateUtils.SECOND_IN_MILLIS,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(
        initConfigFetchTimeout,
        json
    ),
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingWarmUp = HeaderBiddingWarmUp(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(performanceCallback),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(trackingCallback),
    private val fontHelper: FontHelper = FontHelper,
    private val sdksInitializer: SDKsInitializer = SDKsInitializer(),
    private val consentsManager: ConsentsManager = ConsentsManager(),
) {

    companion object {
        @InDocumentation
        private val json = Json {
            // Lenient decoding lets configs with unknown keys or out-of-range values still parse.
            // coerceInputValues swaps invalid values for the field's default.
            encodeDefaults = true
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true
            serializersModule = SerializersModule {
                polymorphic(NativeAdModel::class) {
                    // Native ad models with a missing or unknown type discriminator are decoded as
                    // NativeAdModel.Default rather than failing.
                    default {
                        NativeAdModel.Default.serializer()
                    }
                }
            }
        }
    }

    private var fetchedInitConfig: InitConfig? = null
    private val shippedInitConfig by lazy {
        initConfigCache.readShippedConfig()
    }
    private val cachedInitConfig by lazy {
        initConfigCache.readFromCache()
    }
    // Evaluated once, on first read, and never recomputed. If adManager or the fetch callback
    // reads it before fetchConfig has set fetchedInitConfig, the cached or shipped config is
    // locked in and a later fetch result is not used for it.
    private val usedInitConfig: InitConfig? by lazy {
        when {
            // If we only want to test the shipped config -> use shipped config
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> shippedInitConfig
            // If we have a fetched config -> use that
            fetchedInitConfig != null -> fetchedInitConfig
            // If we have a cached config -> use that
            cachedInitConfig != null -> cachedInitConfig
            // If we don't have a fetched or cached config -> use shipped config
            else -> shippedInitConfig
        }
    }

    // Reading this builds the AdManager from whichever config usedInitConfig has settled on at
    // that moment. Reading it before the fetch completes fixes the config to the cached or shipped
    // one.
    @InDocumentation
    val adManager: AdManager by lazy {
        val featureFlags = featureFlagFactory.create(usedInitConfig)
        AdManager(
            featureFlags = featureFlags,
            sdksInitializer = sdksInitializer,
            consentsManager = consentsManager,
            dfpInitialisation = DfpInitialisationConfig(
                headerBidderTechnologies = if (featureFlags.criteoEnabled && usedInitConfig?.dfp?.headerBidders?.contains(
                        "criteo"
                    ) == true
                ) listOf(
                    HeaderBidding.Criteo
                ) else emptyList()
            ),
            xandrInitialisation = XandrInitialisationConfig(
                brandDomain = usedInitConfig?.brandDomain,
                memberId = usedInitConfig?.xandr?.memberId,
                enableTestMode = usedInitConfig?.debug ?: false,
                enableDoNotTrack = initialisationOptions.contains(InitialisationOption.DO_NOT_TRACK),
                headerBidderTechnologies = if (featureFlags.criteoEnabled && usedInitConfig?.xandr?.headerBidders?.contains(
                        "criteo"
                    ) == true
                ) listOf(
                    HeaderBidding.Criteo
                ) else emptyList(),
                products = usedInitConfig?.xandr?.products ?: emptyList(),
                templates = usedInitConfig?.xandr?.templates ?: emptyList(),
                dsa = usedInitConfig?.xandr?.dsa
            ),
            melsadexPlacementId = usedInitConfig?.melsadex?.placementIdAndroid,
            imageLoader = imageLoader,
            trackingEventsManager = if (usedInitConfig?.tracking?.enabledEvents?.isNotEmpty() == true) trackingEventsManager else null,
            performanceTracker = if (usedInitConfig?.performance?.logEvents == true) performanceTracker else null,
        )
    }

    private val products: List<Product> by lazy {
        usedInitConfig?.xandr?.products ?: emptyList()
    }

    init {
        performanceTracker.track(PerformanceEvent.InitConfigLoading())
        scope.launch(dispatchers.io) {
            // Clearing happens before any fetch and before the cache is written. If
            // cachedInitConfig has not been read yet, a fallback from this point finds nothing
            // cached.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }
            // Runs on the IO dispatcher in both paths. It reads usedInitConfig, so when reached
            // after a fetch, the fetched config wins over cache and shipped config.
            val onConfigFetched: () -> Unit = {
                performanceTracker.track(PerformanceEvent.InitConfigLoaded())

                performanceTracker.track(PerformanceEvent.HeaderBiddingWarmupStarted())
                headerBiddingWarmUp.enableHeaderBidding(context, usedInitConfig?.criteo)
                performanceTracker.track(PerformanceEvent.HeaderBiddingWarmupFinished())

                setLogEnabled(usedInitConfig?.debug ?: false)
                performanceTracker.initialise(usedInitConfig?.performance?.logEvents)
                trackingEventsManager.initialise(
                    usedInitConfig?.tracking?.enabledEvents?.let { Tracking(it) }
                )
                fontHelper.initialise(usedInitConfig?.styling?.fontsLocationAndroid)

                // Init SDKs
                performanceTracker.track(PerformanceEvent.SdkDidStartInitializing())
                usedInitConfig?.let {
                    // Started as its own coroutine so the callback returns without waiting for SDK
                    // setup. The child scope is passed to init so SDK work can launch under it.
                    scope.launch(dispatchers.io) {
                        sdksInitializer.init(context, it, this)
                        // SdkIsInitialised and sdkInitialized are delivered on the main
                        // dispatcher, only after sdksInitializer.init returns. If usedInitConfig
                        // is null, neither is ever sent.
                        scope.launch(dispatchers.main) {
                            performanceTracker.track(PerformanceEvent.SdkIsInitialised())
                            sdkInitialized?.invoke()
                        }
                    }
                }
            }
            // With SHIPPED, the network is never contacted and the cache is neither read nor
            // written by this class. Setup runs straight away instead of waiting for the app to
            // start.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                onConfigFetched()
            } else {
                // We enter on the main thread to use the LifeCycleOwner API
                registerOnStartApp(onConfigFetched)
            }
        }
    }

    private fun registerOnStartApp(onConfigFetched: () -> Unit) {
        scope.launch(dispatchers.main) {
            // An observer added to an already started process lifecycle is sent onStart at once,
            // so the fetch also runs when the app is in the foreground at construction.
            // addObserver has to be called on the main thread.
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removed on the first start so the config is fetched, and the SDKs set up,
                    // only once per instance rather than on every return to the foreground.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig {
                            onConfigFetched()
                        }
                    }
                }
            })
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val response = initConfigConnectionManager.fetchConfig(context, platform, environment)
        // A null response leaves fetchedInitConfig null, so usedInitConfig falls back to the
        // cached config, then to the shipped one.
        fetchedInitConfig = response?.initConfig
        // If fetch works, cache it
        if (response != null) {
            // Only a successful response is cached. A failed fetch keeps the previous cache entry.
            initConfigCache.putInCache(context, response)
        }
        // Called whether or not the fetch succeeded, so setup and SDK initialisation always go on
        // with some config.
        onConfigFetched()
    }

    /**
     * Set a [ConsentProvider] to be used by the DFP and Xandr SDKs
     */
    fun setConsent(consentProvider: ConsentProvider) {
        consentsManager.setProvider(consentProvider)
    }


}
