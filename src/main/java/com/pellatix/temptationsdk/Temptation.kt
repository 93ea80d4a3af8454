package com.pellatix.temptationsdk

import android.content.res.Resources
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotCallError
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotThrowConfigException
import com.pellatix.temptationsdk.base.getDynamicDeviceDensity
import com.pellatix.temptationsdk.base.getScreenHeight
import com.pellatix.temptationsdk.base.getScreenWidth
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.ProdLogDog
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.di.Dependencies
import com.pellatix.temptationsdk.di.NetworkDependencies
import com.pellatix.temptationsdk.di.TemptationDependencies
import com.pellatix.temptationsdk.di.ViewEngineDependencies
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.LogDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.Cancellable
import com.pellatix.temptationsdk.viewEngine.base.TemptationCancellableJob
import com.pellatix.temptationsdk.viewEngine.html.CustomFonts
import com.pellatix.temptationsdk.viewEngine.html.DummyActionDelegate
import com.pellatix.temptationsdk.viewEngine.html.DummyAnalyticsDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point of the SDK, kept as a single instance in the companion object. Every public call
 * reports its result through the delegate passed to it instead of returning data.
 */
class Temptation private constructor(
    private val temptationInitBundle: TemptationInitBundle,
    private val tmsService: TmsService,
    private val viewEngine: ViewEngine,
    private val persister: SharedPrefs,
    // UIScope
    internal var scopeUI: CoroutineScope,
) {
    /**
     * The English locale keeps the digits ASCII whatever the device locale is, so the server
     * always gets dates such as "2024-03-05" in yyyy-MM-dd form.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("en"))

    @Throws(ConfigException::class)
    fun initConfig(
        temptationInitBundle: TemptationInitBundle
    ): Temptation {
        LogDog.i(msg = "initialising TemptationSdk")
        // The current logging flags are read before cleanInstance() so the rebuilt instance gets
        // the same console, breadcrumb and delegate settings back through setupLogging.
        val shouldLogToConsole = LogDog.shouldLogToConsole
        val shouldLogBreadCrumbs = LogDog.shouldLogBreadCrumbs
        val shouldLogToDelegate = LogDog.shouldLogToDelegate
        // This clears the cached instance and its dependencies, so getInstance below builds a new
        // one from the new bundle instead of returning the old one.
        cleanInstance()
        return getInstance(
            temptationInitBundle = temptationInitBundle,
            shouldLogToConsole = shouldLogToConsole,
            shouldLogBreadCrumbs = shouldLogBreadCrumbs,
            shouldLogToDelegate = shouldLogToDelegate
        )
    }

    /**
     * Fetches all zone ids and passes them to the given [GetIdsDelegate]
     */
    fun getAllZoneIds(idsDelegate: GetIdsDelegate, apiKey: String): Cancellable? {
        // When a required parameter is missing, the helper reports it through the delegate and
        // returns false. The caller then gets null instead of a Cancellable.
        if (!ensureAllParamsExistAndIfNotCallError(
                idsDelegate,
                "error occur when try to getAllZoneIdsAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        // The delegate callbacks are started as new coroutines on scopeUI, not as children of this
        // job. Cancelling the returned Cancellable after the network call has finished does not
        // stop a callback that is already scheduled.
        return TemptationCancellableJob(scopeUI.launch {
            when (val result = tmsService.getAllZoneIdsAsync(apiKey)) {
                is Success -> scopeUI.launch {
                    idsDelegate.success(result.data)
                }

                is Failure -> result.error?.let {
                    scopeUI.launch {
                        idsDelegate.error(SdkErrorType.NETWORK_ERROR, it)
                    }
                }
            }
        })
    }

    /**
     * Fetches the template ids of a zone and passes them to the given [GetIdsDelegate]
     */
    fun getZoneTemplateIds(
        idsDelegate: GetIdsDelegate,
        zoneId: String,
        apiKey: String
    ): Cancellable? {
        if (!ensureAllParamsExistAndIfNotCallError(
                idsDelegate,
                "error occur when try to getZoneTemplateIdsAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return TemptationCancellableJob(scopeUI.launch {
            when (val result = tmsService.getZoneTemplateIdsAsync(zoneId, apiKey)) {
                is Success -> scopeUI.launch {
                    idsDelegate.success(result.data)
                }

                is Failure -> result.error?.let {
                    scopeUI.launch {
                        idsDelegate.error(SdkErrorType.NETWORK_ERROR, it)
                    }
                }
            }
        })
    }

    /**
     * Fetches one template directly, always asking for HTML. Unlike resolve, it does not store the
     * tracking id and does not forward native pay wall events.
     */
    fun getTemplateById(
        resolveDelegate: ResolveDelegate,
        zoneId: String,
        apiKey: String,
        templateId: String,
        appearance: Appearance = Appearance.LIGHT,
        actionDelegate: ActionDelegate = DummyActionDelegate(),
        analyticsDelegate: AnalyticsDelegate = DummyAnalyticsDelegate(),
    ): Cancellable? {
        if (!ensureAllParamsExistAndIfNotCallError(
                resolveDelegate,
                "error occur when try to getTemplateByIdAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return TemptationCancellableJob(scopeUI.launch {
            val response = tmsService.getTemplateByIdAsync(
                zoneId = zoneId,
                apiKey = apiKey,
                templateId = templateId,
                source = Source.ANDROID,
                appearance = appearance.appearance,
                deviceDensity = persister.deviceDensity,
                appVersion = temptationInitBundle.appVersion,
                type = PreferredTemplateType.HTML,
                screenWidth = getScreenWidth(temptationInitBundle.context),
                screenHeight = getScreenHeight(temptationInitBundle.context),
                sdkVersion = "1.1.7",
                activationDate = appActivationDate(),
                updateDate = appUpdateDate()
            )
            when (response) {
                is Success -> {
                    val raw = response.data
                    // Mapping runs before the switch to the UI coroutine. Only the finished Res is
                    // handed to the delegate.
                    val payWallsResults = mapJsonTemplatesToPayWalls(raw)
                    scopeUI.launch {
                        payWallsResults
                            .mapFailure { error ->
                                resolveDelegate.error(
                                    sdkErrorType = SdkErrorType.LIBRARY_ERROR,
                                    error = error,
                                )
                            }
                            // when everything goes smoothly I return the OK result back to the library´s caller
                            .map { payWalls ->
                                resolveDelegate.success(
                                    ResolveResponse(
                                        reducedContent = raw.reduced,
                                        trackingId = raw.tracking,
                                        payWalls = payWalls,
                                        rawResponse = raw,
                                        auth = raw.auth
                                    )
                                )
                            }
                    }
                }
                is Failure -> response.error?.let {
                    scopeUI.launch {
                        resolveDelegate.error(SdkErrorType.NETWORK_ERROR, it)
                    }
                }
            }
        })
    }

    fun resolve(
        request: ResolveRequest,
        resolveDelegate: ResolveDelegate,
    ): Cancellable? {
        LogDog.breadCrumb("calling resolveAsync")

        if (!ensureAllParamsExistAndIfNotCallError(
                resolveDelegate,
                "error occur when try to resolveAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return TemptationCancellableJob(scopeUI.launch {
            val response = tmsService.resolveAsync(
                contentId = request.contentId,
                contentType = request.contentType,
                accessLevel = request.accessLevel,
                source = request.source,
                paid = request.paid,
                appearance = request.appearance.appearance,
                userId = request.userId,
                trackingId = persister.trackingId,
                zoneId = request.zoneId,
                apiKey = request.apiKey,
                deviceDensity = persister.deviceDensity,
                appVersion = temptationInitBundle.appVersion,
                preferredTemplateId = request.preferredTemplateType,
                screenWidth = getScreenWidth(temptationInitBundle.context),
                screenHeight = getScreenHeight(temptationInitBundle.context),
                freeParams = request.freeParams,
                sdkVersion = "1.1.7",
                activationDate = appActivationDate(),
                updateDate = appUpdateDate()
            )
            when (response) {
                is Success -> {
                    LogDog.d("Temptationnetwork", "parsed response: ${response.data}")
                    onResolveSuccess(
                        resolveResponse = response.data,
                        resolveDelegate = resolveDelegate
                    )
                }

                is Failure -> response.error?.let {
                    scopeUI.launch {
                        resolveDelegate.error(SdkErrorType.NETWORK_ERROR, it)
                    }
                }
            }
        })
    }

    /**
     * Lets a caller feed in a response it already has. It follows the same path as a network
     * resolve, including storing the tracking id.
     */
    fun parseRawResponse(
        resolveResponse: TemplatesResponseRaw,
        resolveDelegate: ResolveDelegate
    ) = onResolveSuccess(resolveResponse, resolveDelegate)

    fun parseActionEvent(json: String): Action? =
        viewEngine.parseJsonToAction(json)

    fun parseAnalyticsEvent(json: String): Array<Map<String, Any>> =
        viewEngine.parseJsonToAnalyticsEvent(json)

    /**
     * The tracking id is stored before templates are mapped. A response whose templates fail to
     * map still updates the stored id.
     */
    private fun onResolveSuccess(
        resolveResponse: TemplatesResponseRaw,
        resolveDelegate: ResolveDelegate
    ) {
        LogDog.breadCrumb("onResolveResponseSuccess called with data: $resolveResponse")
        // update unique user tracking id
        persister.trackingId = resolveResponse.tracking.id

        // map all templates to views
        val payWallsResult = mapJsonTemplatesToPayWalls(resolveResponse)
        scopeUI.launch {
            payWallsResult
                // if one of the template fails to be mapped to payWalls we'll return an error to the library´s caller
                .mapFailure { error ->
                    resolveDelegate.error(
                        sdkErrorType = SdkErrorType.LIBRARY_ERROR,
                        error = error,
                    )
                }
                // when everything goes smoothly I return the OK result back to the library´s caller
                .map { payWalls ->
                    resolveDelegate.success(
                        ResolveResponse(
                            reducedContent = resolveResponse.reduced,
                            trackingId = resolveResponse.tracking,
                            payWalls = payWalls,
                            rawResponse = resolveResponse,
                            auth = resolveResponse.auth
                        )
                    )
                    // Events are forwarded only after success has been delivered, and only for
                    // native pay walls that have at least one event. HTML pay walls are skipped
                    // here.
                    payWalls.forEach { payWall ->
                        if (payWall is NativePayWall) {
                            payWall.events
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    payWall.view.internalAnalyticsDelegate?.onAnalyticsEvent(it)
                                }
                        }
                    }
                }
        }
    }

    /**
     * The `return` inside `map` is a non-local return from this function. It stops at the first
     * template that fails and returns that error, so the other templates are not mapped. An empty
     * template list gives OK(emptyList()).
     */
    private fun mapJsonTemplatesToPayWalls(
        resolveResponse: TemplatesResponseRaw,
    ): Res<List<PayWall>, Exception> {
        return resolveResponse.templates
            .map { templateJsonItem ->
                when (val res = viewEngine.mapJsonToPayWallViews(templateJsonItem)) {
                    is OK -> res.value
                    // when X template returns a parsing error we return the error(X number) to the library´s caller
                    else -> return Error((res as Error).value)
                }
            }
            // when everything went smoothly with all templates mapping to views
            // we return to the caller all parsed templates as Res List OK value
            .let {
                OK(it)
            }
    }

    /**
     * The dates are only initialised when no activation date is stored yet. This keeps the later
     * format call from getting a null date.
     */
    private fun appActivationDate(): String {
        if (null == persister.appActivationDate) {
            updateActivationAndUpdateDatesIfNeeded()
        }
        return dateFormat.format(persister.appActivationDate)
    }

    private fun appUpdateDate(): String {
        // This always runs, so an app version increase is recorded before the update date is read.
        updateActivationAndUpdateDatesIfNeeded()
        return dateFormat.format(persister.appUpdateDate)
    }

    /**
     * On the first run, the activation date and update date are both set to now, and the current
     * version is stored. Later runs move the update date only when the app version is strictly
     * higher than the stored one. For example, going from 2.3.0 to 2.4.0 updates it, while staying
     * on the same version or going down to a lower one leaves it unchanged.
     */
    private fun updateActivationAndUpdateDatesIfNeeded() {
        if (null == persister.appActivationDate) {
            val now = Date()
            persister.appActivationDate = now
            persister.appUpdateDate = now
            persister.appLastVersion = temptationInitBundle.appVersion
        }
        persister.appLastVersion?.let { version ->
            if (
                Version.fromString(temptationInitBundle.appVersion) >
                Version.fromString(version)
            ) {
                persister.appUpdateDate = Date()
                persister.appLastVersion = temptationInitBundle.appVersion
            }
        }
    }

    companion object {
        const val TAG = "Temptation"

        @Throws(Exception::class)
        fun initModelVersions() {
            LogDog.d("Temptationconfiguration", "init minModelVersion and modelVersion")
            TemplateModelVersion.init()
        }

        @Throws(Exception::class)
        fun overrideModelVersion(minModelVersion: Int, modelVersion: Int) {
            LogDog.d(
                "Temptationconfiguration",
                "update minModelVersion: $minModelVersion, modelVersion: $modelVersion"
            )
            // These values are overwritten in the shared TemplateModelVersion for the whole
            // process. The forceOriginal getters below ignore them.
            TemplateModelVersion.apply {
                this.minModelVersion = minModelVersion
                this.modelVersion = modelVersion
            }
        }

        @Volatile
        private var instance: Temptation? = null

        @Throws(ConfigException::class)
        fun getInstance(
            temptationInitBundle: TemptationInitBundle,
            shouldLogToConsole: Boolean = true,
            shouldLogBreadCrumbs: Boolean = true,
            shouldLogToDelegate: Boolean = true,
        ): Temptation {
            // Double-checked locking means only one thread can run init. Once an instance exists,
            // the bundle and flags passed here are ignored. Use initConfig to replace it.
            return instance ?: synchronized(this) {
                instance ?: init(
                    temptationInitBundle = temptationInitBundle,
                    shouldLogToConsole = shouldLogToConsole,
                    shouldLogBreadCrumbs = shouldLogBreadCrumbs,
                    shouldLogToDelegate = shouldLogToDelegate,
                ).also {
                    instance = it
                }
            }
        }

        @Throws(ConfigException::class)
        private fun init(
            temptationInitBundle: TemptationInitBundle,
            shouldLogToConsole: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean,
        ): Temptation {
            // Validation comes first, so a bad bundle throws ConfigException before any
            // dependencies are installed.
            ensureAllParamsExistAndIfNotThrowConfigException(
                "missing essential param while initialising temptation library",
                temptationInitBundle
            )
            // This must run before the getInstance() lookups below, which read the installed
            // network, view engine and preference dependencies.
            Dependencies.installDependencies(temptationInitBundle)
            setupLogging(shouldLogToConsole, shouldLogBreadCrumbs, shouldLogToDelegate)
            return Temptation(
                temptationInitBundle,
                NetworkDependencies.instance.tmsService,
                ViewEngineDependencies.instance.viewEngine,
                TemptationDependencies.instance.sharedPrefs,
                TemptationDependencies.instance.scopeUI,
            ).apply {
                // The density is computed once at init and stored. Every request reads it from the
                // preferences after that.
                persister.deviceDensity = getDynamicDeviceDensity(tempContext = temptationInitBundle.context)
            }
        }

        private fun setupLogging(
            shouldLogToConsole: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean
        ) {
            LogDog.apply {
                this.shouldLogToConsole = shouldLogToConsole
                this.shouldLogBreadCrumbs = shouldLogBreadCrumbs
                this.shouldLogToDelegate = shouldLogToDelegate
                // The delegate bound to the previous logger is released and ProdLogDog takes its
                // place. After every init, any LogDelegate has to be bound again with
                // bindLogDelegate.
                this.logger?.unbindLogDelegate()
                logger = ProdLogDog
            }
        }

        fun bindLogDelegate(logDelegate: LogDelegate) {
            // Before the first init, logger may be null, and then this call does nothing.
            LogDog.logger?.bindLogDelegate(logDelegate)
        }

        fun unbindLogDelegate() {
            LogDog.logger?.unbindLogDelegate()
        }

        fun cleanInstance() {
            instance = null
            Dependencies.cleanDependencies()
        }

        /**
         * When forceOriginal is true, the built-in values (MODEL_VERSION here and MIN_MODEL_VERSION
         * below) are returned, ignoring init and any override.
         */
        fun getModelVersion(forceOriginal: Boolean = false): Int =
            if (forceOriginal) TemplateModelVersion.MODEL_VERSION else TemplateModelVersion.modelVersion

        fun getMinModelVersion(forceOriginal: Boolean = false): Int =
            if (forceOriginal) TemplateModelVersion.MIN_MODEL_VERSION else TemplateModelVersion.minModelVersion

        fun addCustomFontResource(fontFamily: String, resources: Resources, resourceId: Int, format: String) {
            CustomFonts.addResourceFont(fontFamily, resources, resourceId, format)
        }

        fun addCustomFontAsset(fontFamily: String, asset: String) {
            CustomFonts.addAssetFont(fontFamily, asset)
        }
    }
}
