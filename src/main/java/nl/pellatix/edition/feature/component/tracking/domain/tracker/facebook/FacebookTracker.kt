package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import io.reactivex.disposables.Disposable
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.integration.gtm.FacebookEventTransmitter

class FacebookTracker(private val context: Context, facebookAppId: String, facebookAppName: String) {

    private companion object

    private var isConsentGiven = false
    private val facebookSdkWrapper = FacebookSdkWrapper(context, facebookAppName, facebookAppId, false)
    private var subjectDisposable: Disposable? = null

    init {
        // Subscribes at construction; later lifecycle callbacks toggle this on pause and resume.
        subjectDisposable = FacebookEventTransmitter.facebookSubject.subscribe { facebookParameters -> track(facebookParameters) }
        registerLifecycleForDispose()
    }

    /**
     * Only "logevent" is forwarded; other methods, or none, are logged and ignored.
     */
    fun track(parameters: Map<String, Any?>) {
        when (parameters["method"]) {
            "logevent" -> {
                trackEvent(parameters)
            }
            else -> {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Tracking Facebook. Invalid method = ${parameters["method"]} in $parameters", null, TolbaakenLogLevel.Error)
                }
            }
        }
    }

    private fun trackEvent(parameters: Map<String, Any?>) {
        // Without marketing consent the event is dropped, not queued.
        if (isConsentGiven) {
            (parameters as MutableMap).remove("method")
            val params = Bundle().apply {
                for((key, value) in parameters) {
                    // Null values become the string "null".
                    putString(key, value.toString())
                }
            }
            // The event name is also kept inside the bundle as "event_name".
            facebookSdkWrapper.logEvent(parameters["event_name"]?.toString(), params)
        }
    }

    fun updateConsent(isMarketingConsentGiven: Boolean) {
        // Reapplies the SDK settings only when consent actually changes; isConsentGiven starts
        // false, so an initial false does nothing.
        if (isConsentGiven != isMarketingConsentGiven){
            isConsentGiven = isMarketingConsentGiven
            facebookSdkWrapper.setAdvertiserIdCollectionEnabled(isMarketingConsentGiven)
            facebookSdkWrapper.setAutoLogAppEventsEnabled(isConsentGiven)
        }
    }

    private fun registerLifecycleForDispose() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                object : SimpleActivityLifecycleAdapter() {
                    override fun onActivityPaused(activity: Activity) {
                        subjectDisposable?.dispose()
                    }

                    // Disposing before resubscribing keeps a repeated resume from delivering each
                    // event twice.
                    override fun onActivityResumed(activity: Activity) {
                        subjectDisposable?.dispose()
                        subjectDisposable = FacebookEventTransmitter.facebookSubject.subscribe { facebookParameters -> track(facebookParameters) }
                    }
                })
    }
}
