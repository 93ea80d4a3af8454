package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

import android.app.Activity
import android.app.Application
import android.content.Context
import com.gemius.sdk.Config
import com.gemius.sdk.GemiusSdk
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import io.reactivex.disposables.Disposable
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.integration.gtm.CimTagProvider
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.SimpleActivityLifecycleAdapter

class CimTrackerImpl(private val context: Context, private val scriptId: String) : CimTracker {

    companion object

    private var subscriptionDisposable: Disposable? = null

    init {
        with (context) {
            GemiusSdk.init(this)
            Config.setAppInfo(packageName, packageManager.getPackageInfo(packageName, 0).versionName)
            // User tracking starts disabled until updateConsent passes true.
            Config.setUserTrackingEnabled(false)
            AudienceConfig.getSingleton().apply {
                scriptIdentifier = scriptId
                hitCollectorHost = "https://gabe.hit.gemius.pl"
            }
        }

        // Events on the shared subject are forwarded to track; this first subscription lasts until
        // the first activity pause.
        subscriptionDisposable = CimTagProvider.Subjects.cimSubject.subscribe { cimEvent -> track(cimEvent) }
        registerLifecycleForDispose()
    }

    override fun updateConsent(cimTrackingConsent: Boolean) {
        Config.setUserTrackingEnabled(cimTrackingConsent)
    }

    override fun getUserAgent(): String? {
        return Config.getSdkUserAgent(context)
    }

    /**
     * Only the "sendEvent" method is sent; any other value, including a missing key, is logged as
     * an error and dropped.
     */
    fun track(parameters: Map<String, Any?>) {
        when (parameters["method"]) {
            "sendEvent" -> {
                trackEvent(parameters)
            }
            else -> {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Tracking CIM. Invalid method = ${parameters["method"]} in $parameters", null, TolbaakenLogLevel.Error)
                }
            }
        }
    }

    private fun trackEvent(parameters: Map<String, Any?>) {
        val event = AudienceEvent(context).apply {
            eventType = BaseEvent.EventType.FULL_PAGEVIEW
        }

        // Only String values become extra parameters, so null and non-String values are skipped;
        // the "method" entry itself is sent too.
        for ((key, value) in parameters) {
            (value as? String)?.let { event.addExtraParameter(key, it) }
        }
        event.sendEvent()
    }

    /**
     * Subscription follows the foreground state: paused drops it, resumed replaces it. The
     * callbacks fire for every activity in the app.
     */
    private fun registerLifecycleForDispose() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                object : SimpleActivityLifecycleAdapter() {
                    override fun onActivityPaused(activity: Activity) {
                        subscriptionDisposable?.dispose()
                    }

                    override fun onActivityResumed(activity: Activity) {
                        // Disposing first keeps a second resume from leaving two live
                        // subscriptions, which would send each event twice.
                        subscriptionDisposable?.dispose()
                        subscriptionDisposable = CimTagProvider.Subjects.cimSubject.subscribe { cimEvent -> track(cimEvent) }
                    }
                })
    }
}
