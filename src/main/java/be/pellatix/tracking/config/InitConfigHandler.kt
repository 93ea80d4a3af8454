package be.pellatix.tracking.config

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.annotation.InDocumentation
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.base.util.BuildConfigHelper
import be.pellatix.tracking.consent.ConsentManager
import be.pellatix.tracking.util.AppSetIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

@InDocumentation
public class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val apiKey: String,
    private val responseListener: TrackingResponseListener? = null,
    // * If [InitialisationOption.SHIPPED] is provided: the shipped config is used and no config is fetched
    // * If [InitialisationOption.CLEAR_CACHE] is provided: cached config will be cleared
    private val initialisationOptions: List<InitialisationOption>,
    private val advertisingIdProvider: AdvertisingIdProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(
        json
    ),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(
        context,
        platform,
        responseListener,
        json
    ),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    private val consentManager: ConsentManager = ConsentManager(responseListener),
) {

    /**
     * The public entry of the SDK; the other dependencies take their defaults.
     */
    public constructor(
        app: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        listener: TrackingResponseListener? = null,
        initialisationOptions: List<InitialisationOption> = emptyList(),
        advertisingIdProvider: AdvertisingIdProvider? = null,
    ) : this(
        context = app,
        platform = platform,
        environment = environment,
        apiKey = apiKey,
        responseListener = listener,
        initialisationOptions = initialisationOptions,
        advertisingIdProvider = advertisingIdProvider,
    )

    /**
     * Config fetched through [initConfigConnectionManager]; stays null until fetched or when the fetch times out.
     */
    private var fetchedInitConfig: InitConfig? = null

    // Lazy loaded shipped SDK config
    private val shippedInitConfig: InitConfig? by lazy {
        initConfigCache.readShippedConfig()
    }

    // Lazy loaded SDK config from the cache
    private val cachedInitConfig: InitConfig? by lazy {
        initConfigCache.readFromCache()
    }

    /**
     * Resolved once, on first read. If read before fetchConfig assigns fetchedInitConfig, the
     * cached or shipped config is locked in and a later fetch is not used by this instance.
     */
    private val usedInitConfig: InitConfig? by lazy {
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            shippedInitConfig
        } else {
            fetchedInitConfig
                ?: cachedInitConfig
                ?: shippedInitConfig
        }
    }

    /**
     * Created at most once, from whichever config usedInitConfig resolved to; with no usable
     * config the SDK gets an empty list of tracking configs.
     */
    internal val trackingSDK: TrackingSDK by lazy {
        trackingSDKFactory.create(
            applicationContext = context,
            trackingConfigs = createTrackingConfigs(usedInitConfig),
            advertisingIdProvider = advertisingIdProvider,
            responseListener = responseListener,
            appSetIdProvider = appSetIdProvider,
            consentReader = consentManager,
        )
    }

    init {
        scope.launch(dispatchers.io) {
            // Runs before any cache read in this coroutine, so a cleared cache is not picked up by
            // usedInitConfig on this path.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache()
            }

            // Forces trackingSDK creation off the main thread, and separately reports
            // initialisation on the main thread; the config text is only included in debug builds,
            // otherwise an empty string is sent.
            val callback: () -> Unit = {
                scope.launch(dispatchers.io) {
                    trackingSDK
                }
                scope.launch(dispatchers.main) {
                    responseListener?.onEvent(
                        TrackingResponse.Info.SdkIsInitialised(
                            usedInitConfig.toString().takeIf { BuildConfigHelper.isDebug() } ?: ""
                        )
                    )
                }
            }
            // With SHIPPED no fetch and no lifecycle wait happen; the SDK is built from the
            // shipped config right away.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                // Wait for the first onStart call and deregister right away; then fetch the config
                // and initialize trackingSDK.
                registerOnStartApp(callback)
            }
        }
        // Assigned synchronously in the constructor, before the launched setup work has finished.
        INSTANCE = this
    }

    private fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> {
        val trackingConfigs: ArrayList<TrackingConfig> = arrayListOf()

        // Snowplow is added only when the feature flag allows it and the config has a snowplow
        // section.
        if (featureFlagFactory.create(initConfig).snowplowEnabled) {
            initConfig?.snowplow?.let { snowplowConfig ->
                trackingConfigs.add(
                    TrackingConfig.Snowplow(snowplowConfig)
                )
            }
        }

        return trackingConfigs
    }

    private fun registerOnStartApp(callback: () -> Unit) {
        // Lifecycle observers must be added on the main thread, hence the switch from the io
        // coroutine.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removed on the first onStart so the fetch and callback run once per handler,
                    // not on every return to the foreground.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig { callback.invoke() }
                    }
                }
            })
        }
    }

    /**
     * On timeout or a null result fetchedInitConfig stays null, so usedInitConfig falls back to
     * cache then shipped. The callback runs in every case, so the SDK is always created after
     * this.
     */
    private suspend fun fetchConfig(
        onConfigFetched: () -> Unit
    ) {
        // The blocking request runs in its own coroutine, which a timeout cannot interrupt, so only
        // the wait for it is timed out; a late result is dropped.
        val initConfigModel = withTimeoutOrNull(initConfigTimeout) {
            scope.async(dispatchers.io) {
                initConfigConnectionManager.fetchConfig(
                    context,
                    platform,
                    environment,
                    apiKey
                )
            }.await()
        }

        // Only a successfully fetched model is written to the cache; a failed fetch keeps the
        // previous cache.
        fetchedInitConfig = initConfigModel?.initConfig

        initConfigModel?.let { model ->
            initConfigCache.putInCache(context, model)
        }

        onConfigFetched.invoke()
    }

    public fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setConsent(trackingConsent)
    }

    public fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setProvider(consentProvider)
    }

    public companion object {

        private const val DEFAULT_TIMEOUT_MS = 5000L

        /**
         * Tolerates extra fields and loosely formatted JSON in fetched, cached and shipped
         * configs.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        /**
         * The most recently created [InitConfigHandler].
         */
        @SuppressLint
        var INSTANCE: InitConfigHandler? = null
    }
}
