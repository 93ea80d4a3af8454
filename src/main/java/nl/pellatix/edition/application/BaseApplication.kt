package nl.pellatix.edition.application

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.tracking.config.InitConfigHandler
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.decode.VideoFrameDecoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.application.startup.OnUiStartProcessLifecycleObserver
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper
import nl.pellatix.edition.di.ModuleDependencyInjection
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.entertainment.AmaliaConfiguration
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils
import nl.pellatix.edition.injection.HiltInjections
import nl.pellatix.edition.integration.AmaliaTrackingObserver
import nl.pellatix.edition.util.decoders.PdfDecoder
import nl.pellatix.edition.util.loggers.CrashlyticsLogger
import org.acra.ACRA

/**
 * Application class which should be used instead of a subclass of [Application] directly.
 */
abstract class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {
    // Most recently resumed activity
    lateinit var activity: WeakReference<Activity>

    private val analyticsDispatcher: AnalyticsDispatcher by lazy {
        HiltInjections.getInstance(applicationContext) { it.analyticsDispatcher() }
    }

    private val amaliaTrackingObserver: AmaliaTrackingObserver by lazy {
        AmaliaTrackingObserver(analyticsDispatcher)
    }

    private val amaliaConfiguration: AmaliaConfiguration by lazy {
        HiltInjections.getInstance(applicationContext) { it.amaliaConfiguration() }
    }

    private val onUiStartProcessLifecycleObserver: OnUiStartProcessLifecycleObserver by lazy {
        HiltInjections.getInstance(
            applicationContext,
        ) { it.onUiStartProcessLifecycleObserver() }
    }

    private val pushNotificationTrackerHelper: PushNotificationTrackerHelper by lazy {
        HiltInjections.getInstance(
            applicationContext,
        ) { it.pushNotificationTrackerHelper() }
    }

    private val configProvider: ConfigProvider by lazy {
        HiltInjections.getInstance(applicationContext) { it.configProvider() }
    }

    private val crashlyticsLogger: CrashlyticsLogger by lazy {
        HiltInjections.getInstance(applicationContext) { it.crashlyticsLogger() }
    }

    private val adManager: AdManager by lazy {
        HiltInjections.getInstance(applicationContext) { it.adManager() }
    }

    private val idManager: IdManager by lazy {
        HiltInjections.getInstance(applicationContext) { it.userProfileIdManager() }
    }

    private val trackingSDK: InitConfigHandler by lazy {
        HiltInjections.getInstance(applicationContext) { it.trackingSdk() }
    }

    /**
     * Exceptions which cannot be delivered anymore (e.g. due to the receiver having disposed
     * before an exception was thrown) will be redirected here to prevent mayhem.
     *
     * @param ex The [Throwable] to handle
     */
    internal fun doHandleError(ex: Throwable) {
        // RxJava wraps errors that have no subscriber left in UndeliverableException, so the cause
        // is checked instead of the wrapper.
        val error = unwrap(ex)
        if (error is IOException || error is InterruptedException) {
            // Fine, irrelevant network problem or API that throws on cancellation
            return
        }
        // These exception types are passed to the thread's uncaught handler, so they still crash
        // or get reported as usual instead of being swallowed.
        if (error is NullPointerException || error is IllegalArgumentException) {
            // Forward the problem to the thread's uncaught exception handler
            handleUncaught(error)
        } else if (error is IllegalStateException) {
            // Forward the problem to the thread's uncaught exception handler
            handleUncaught(error)
        } else {
            // Any other error is only logged. When no logger has been set, it is dropped silently.
            val logger = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(
                    logger,
                    null,
                    "Undeliverable exception received, not sure what to do",
                    error,
                    TolbaakenLogLevel.Error,
                )
            }
        }
    }

    /**
     * This method is called by Android before any activity or component is created, so before
     * [onCreate] is called for an activity. This means that, if you require an object to be created
     * before that last, this is where you should do it.
     */
    override fun onCreate() {
        // The ACRA sender process only needs the base Application setup, so it returns before any
        // logging, Rx, DI or SDK initialisation runs there.
        if (ACRA.isACRASenderServiceProcess()) {
            super.onCreate()
            return
        }
        // The settings storages find their files through this context; work that onCreate starts may read them.
        SettingSetup.init(this)
        // Set the logger before the Rx error handler is installed, because doHandleError only logs
        // through Tolbaaken when a logger is present.
        Tolbaaken.logger = crashlyticsLogger

        // Set our global custom error handling to prevent mayhem
        RxJavaPlugins.setErrorHandler(this@BaseApplication::doHandleError)
        // Modules are set up before any lazy Hilt-backed property is touched further down, and
        // before super.onCreate.
        val moduleDependencyInjection = ModuleDependencyInjection.getInstance()
        moduleDependencyInjection.setupModules(applicationContext)

        // The default night mode is applied before super.onCreate, so the first activity starts
        // with the right theme.
        configureAllowDarkMode()
        super.onCreate()

        // Enable crash reporting
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        setDutchLocale()
        // ActivityLifecycleCallbacks Listener
        registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleObserver
        ProcessLifecycleOwner.get().lifecycle.addObserver(onUiStartProcessLifecycleObserver)

        setupDigitalAdvertising()
        pushNotificationTrackerHelper.installAutoTrackingListener(this)

        setupAmalia()

        setupLorrovia()

        setupCoilImageLoader()
    }

    private fun setupDigitalAdvertising() {
        // Reading each lazy property forces its creation. The order makes sure the banner and
        // userprofile modules exist before the tracking SDK.
        adManager
        idManager // make sure both the userprofile and banner module are initialized first
        // The tracking SDK is created only when the config enables it. Otherwise it is never
        // instantiated.
        if (configProvider.trackingSdk.enabled) {
            trackingSDK
        }
    }

    private fun configureAllowDarkMode() {
        // When the resource flag turns dark mode off, the stored user preference is ignored and
        // light mode is forced.
        val nightMode: Int = if (resources.getBoolean(R.bool.allow_dark_mode)) {
            DarkModeConfig.isDarkModeAvailable = true
            GetDarkModePreferenceUseCase.getInstance(this).execute()
        } else {
            DarkModeConfig.isDarkModeAvailable = false
            AppCompatDelegate.MODE_NIGHT_NO
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    private fun setupAmalia() {
        // The lambda reads the most recently resumed activity each time it is called. It must not
        // run before any activity has resumed, because reading an unset lateinit property throws.
        amaliaConfiguration.configure { activity.get() }
        amaliaTrackingObserver.init()
    }

    private fun setupLorrovia() {
        val lorroViaApplicationId = getString(R.string.lorrovia_app_id)
        val baseVariables = LorroviaUtils.baseVariables(
            false,
            "7.9.0",
            "23127918",
            "23127918 (7.9.0) "
        )
        LorroviaUtils.init(
            this,
            lorroViaApplicationId,
            baseVariables
        )
    }

    private fun setupCoilImageLoader() {
        Coil.setImageLoader(
            ImageLoader.Builder(this)
                .components(
                    ComponentRegistry.Builder().apply {
                        // On API 28 and up, ImageDecoder handles animated GIFs natively. Older
                        // versions need the GifDecoder fallback.
                        if (Build.VERSION.SDK_INT >= 28) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }

                        add(PdfDecoder.Factory())

                        add(SvgDecoder.Factory())

                        add(VideoFrameDecoder.Factory())
                    }.build(),
                )
                .build(),
        )
    }

    /**
     * If the current thread has no handler, the throwable is ignored.
     */
    private fun handleUncaught(throwable: Throwable) {
        val currentHandler = Thread.currentThread().uncaughtExceptionHandler
        currentHandler?.uncaughtException(Thread.currentThread(), throwable)
    }

    private fun unwrap(throwable: Throwable): Throwable {
        var unwrapped = throwable
        if (unwrapped is UndeliverableException) {
            // Without a cause, the wrapper itself is kept, so the result is never null.
            unwrapped = unwrapped.cause ?: unwrapped
        }
        return unwrapped
    }

    private fun setDutchLocale() {
        // When using only one type of locale we can set the default here.
        // BCP-47 code ISO 639-1 language code
        // Once for the resources
        val locale = Locale("nl")
        Locale.setDefault(locale)

        // This changes the base context configuration directly, so resources picked before any
        // activity exists resolve to Dutch.
        baseContext.resources.configuration.setLocale(locale)

        // Once for compat
        val appLocale: LocaleListCompat = LocaleListCompat.create(locale)
        // Activities created later get the locale through AppCompat, which persists it per
        // application.
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    override fun onTerminate() {
        // onTerminate is only called on emulated processes, so this cleanup is not guaranteed on
        // real devices.
        amaliaTrackingObserver.destroy()
        super.onTerminate()
    }

    override fun onActivityResumed(activity: Activity) {
        setSuppressFirebaseInAppMessaging(activity)
        // A WeakReference keeps the Application from holding a finished activity in memory.
        this.activity = WeakReference(activity)
    }

    private fun setSuppressFirebaseInAppMessaging(activity: Activity) =
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(
            isActivitySuppressedForFirebaseInAppMessaging(
                activity,
            ),
        )

    /**
     * Returns true if Firebase in-app messages should be suppressed for the activity
     *
     * add meta-data into needed android activity with name "supressIam" and value false / true
     *
     * Returns false by default or if the activity cannot be found, the flag value otherwise
     */
    private fun isActivitySuppressedForFirebaseInAppMessaging(activity: Activity): Boolean {
        return try {
            val info =
                packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            // The key is spelled "supressIam" and must match the manifest meta-data name exactly.
            // A missing bundle or missing key gives false.
            info.metaData?.getBoolean("supressIam", false) ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }
}
