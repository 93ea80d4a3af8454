package be.pellatix.advertising.userprofile.config

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager =
        InitConfigConnectionManager.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {

    companion object {
        lateinit var INSTANCE: InitConfigHandler
        private const val DEFAULT_TIMEOUT_MS = 5000L
    }

    private var fetchedInitConfig: InitConfig? = null
    private val shippedInitConfig by lazy { initConfigCache.readShippedConfig() }
    private val cachedInitConfig by lazy { initConfigCache.readFromCache() }
    /**
     * Evaluated once, on first access of userProfileSDK; a fetch that completes after that point
     * no longer changes the config in use.
     */
    private val usedInitConfig by lazy {
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            shippedInitConfig
        } else {
            fetchedInitConfig ?: cachedInitConfig ?: shippedInitConfig
        }
    }

    /**
     * Shared by init and any caller, so the SDK is created at most once whichever one touches it
     * first.
     */
    val userProfileSDK by lazy {
        userProfileSDKFactory.create(context, userProfileConfigs(usedInitConfig), onEvent)
    }

    private fun userProfileConfigs(initConfig: InitConfig?): List<UserProfileConfig> {
        return mutableListOf<UserProfileConfig>().apply {
            val featureFlags = featureFlagFactory.create(initConfig)
            // A config section that is enabled by its flag but absent from initConfig, or a null
            // initConfig, adds nothing, so the list may be empty.
            if (featureFlags.cxenseEnabled) {
                initConfig?.cxense?.let { cxense ->
                    add(
                        UserProfileConfig.Cxense(
                            username = cxense.username,
                            apiKey = cxense.apiKey,
                            idConfig = emptyMap(),
                            siteGroupIds = cxense.siteGroupIds.associate { it.type to it.siteGroupIds.toSet() },
                        )
                    )
                }
            }
            if (featureFlags.inHouseDataEnabled) {
                initConfig?.inHouseData?.let { inHouseData ->
                    add(
                        UserProfileConfig.InHouseData(
                            environmentName = environment.name,
                            dmoiApiKey = inHouseData.dmoiApiKey,
                            rdmoiFrequencyInDays = inHouseData.rdmoiRotatingFrequencyInDays,
                        )
                    )
                }
            }
        }
    }

    init {
        scope.launch(dispatchers.io) {
            // Cleared before any lazy read of the cache, so a cleared cache is never used for the
            // SDK.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                userProfileSDK
            } else {
                // Without SHIPPED, creation waits for the first process start so that a freshly
                // fetched config can be preferred over the cache.
                registerOnStartApp { userProfileSDK }
            }
        }
        // Set as soon as construction ends, while the launched setup may still be running, so
        // userProfileSDK can be read before any fetch finishes.
        INSTANCE = this
    }

    // Fetches the remote config once, on the first start of the app process, then runs the callback.
    private fun registerOnStartApp(callback: () -> Unit) {
        // Observers of the process lifecycle have to be added on the main thread, so registration
        // switches off the io dispatcher.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        // Removed before fetching so that later returns to the foreground do not
                        // fetch again or rebuild the callback.
                        processLifecycle.removeObserver(this)
                        scope.launch(dispatchers.io) {
                            fetchConfig(callback)
                        }
                    }
                },
            )
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // A timeout or a failed fetch leaves fetchedInitConfig null, so the SDK falls back to the
        // cached or shipped config instead of waiting longer than initConfigTimeout.
        withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment)
        }?.also { model ->
            fetchedInitConfig = model.initConfig
            initConfigCache.putInCache(
                context,
                model,
            )
        }
        // Runs whether or not the fetch succeeded, so the SDK is always created once the first
        // start has been handled.
        onConfigFetched()
    }
}
