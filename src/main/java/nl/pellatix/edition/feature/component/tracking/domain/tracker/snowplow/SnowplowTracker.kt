package nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow

import android.app.Activity
import android.app.Application
import android.content.Context

import com.pellatix.trackerproperties.MCDPGSnowplowTrackerHandler
import com.q42.tolbaaken.Tolbaaken
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.util.TimeMeasure

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import nl.pellatix.edition.feature.component.tracking.domain.tracker.snowplow.integration.gtm.SnowplowEventTransmitter
import nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook.SimpleActivityLifecycleAdapter

private const val DPG_NAMESPACE = "dpg"

class SnowplowTracker(
    @ApplicationContext private val context: Context,
    private val defaultPageUrl: String,
    private val isEnabled: () -> Boolean,
    snowplowAppId: String,
    isReleaseBuild: Boolean
) {
    private val url = if (isReleaseBuild) "collector.example" else "qa-collector.example"

    // Responsible for the creation/stop/start and detection for updating the Tracker
    private val trackerInstance: TrackerInstanceManager = TrackerInstanceManager(
        context = context,
        snowplowAppId = snowplowAppId,
        currentSnowPlowConsentSource = { false },
        endpoint = url
    )

    private var subscriptionDisposable: Disposable? = null

    init {
        subscriptionDisposable = SnowplowEventTransmitter.Subjects.snowPlowSubject
            .subscribe { map -> track(map) }

        registerLifecycleForDispose()

        // Set our Tracker instance to the platform for usage by other modules
        MCDPGSnowplowTrackerHandler.setPlatformSnowPlowTrackerSource { getTracker() }
    }

    private fun track(map: Map<String, Any>) {
        // The enabled check runs for each event, so turning tracking off takes effect immediately
        // even though the subscription stays active.
        if (!isEnabled()) return
        Tolbaaken.debug { "Tracking Snowplow: $map" }
        // Only "page_view" and "event" are tracked. Any other method, including a missing one, is
        // logged and dropped.
        when (val method = map["method"]) {
            "page_view" -> {
                trackScreenView(map = map)
            }
            "event" -> {
                trackEvent(map = map)
            }
            else -> Tolbaaken.error { "Tracking Snowplow. Invalid method = $method in $map" }
        }
    }

    private fun getTracker(): TrackerController {
        return trackerInstance.getTracker()
    }

    fun trackDeeplinkEvent(deepLinkReceived: DeepLinkReceived) {
        getTracker().track(deepLinkReceived)
    }

    fun updateConsent(isMarketingConsentGiven: Boolean) {
        // Only swaps the source. No tracker is rebuilt until the next getTracker call notices that
        // the value differs from the last one used.
        trackerInstance.currentSnowPlowConsentSource = { isMarketingConsentGiven }
    }

    @Suppress("UNCHECKED_CAST")
    private fun trackScreenView(map: Map<String, Any>) {
        // Use our static format as the custom data
        val pageUrl = map.optionalString(key = "urlName", fallback = defaultPageUrl, replaceEmpty = true)
        val screenName = map.optionalString(key = "screenName", fallback = "N/A", replaceEmpty = true)
        val entities: List<SelfDescribingJson> = listOfNotNull(
            SelfDescribingJson(schema = "iglu:nl.pellatix/custom_data/jsonschema/1-0-9", data = map),
            getScreenViewId(map)
        )

        // The page URL goes into the screen view's type field, and the screen name falls back to
        // "N/A" when it is missing or empty.
        getTracker().track(ScreenView(name = screenName).type(pageUrl).entities(entities))
    }

    private fun getScreenViewId(map: Map<String, Any>): SelfDescribingJson? {
        // The value is sent under "id" as-is, whatever its type. A missing key adds no entity.
        val customScreenViewId = map["customScreenViewId"]
        return customScreenViewId?.let {
            SelfDescribingJson(
                schema = "iglu:garnolin/platform_mobile_screen/jsonschema/1-0-0",
                data = mapOf("id" to it)
            )
        }
    }

    private fun Map<String, Any?>.optionalString(key: String, fallback: String = "", replaceEmpty: Boolean = false): String {
        // The cast fails if the value is present but not a String. A missing key gives the
        // fallback. An empty string gives the fallback only when replaceEmpty is set.
        return (this[key] as String?).let { string ->
            if (replaceEmpty) string?.ifEmpty { fallback } else string
        } ?: fallback
    }

    @Suppress("UNCHECKED_CAST")
    private fun trackEvent(map: Map<String, Any>) {
        val entities: MutableList<SelfDescribingJson> = mutableListOf()

        val category = map.optionalString("setCategory", "IDs")
        val action = map.optionalString("setAction", "AutoEvent")
        val label = map.optionalString("setLabel", "Gigya ID")

        // Use the user context
        val usercontext = mutableMapOf<String, Any>()
        // Only "gigyaId" is copied. If the key is absent, no user_context entity is attached.
        map.filterKeys { it == "gigyaId" }.forEach {
            usercontext[it.key] = it.value
        }
        if (usercontext.isNotEmpty()) {
            entities.add(
                SelfDescribingJson(
                    schema = "iglu:nl.pellatix/user_context/jsonschema/4-0-1",
                    data = usercontext,
                )
            )
        }

        // Use the rest as custom data
        val customData = mutableMapOf<String, Any>()
        // Every key except the ones in NON_CUSTOM_KEYS goes into custom data, including "method"
        // and "customScreenViewId", which also feeds its own entity.
        map.filterKeys {
            when (it) {
                in NON_CUSTOM_KEYS -> false
                else -> true
            }
        }.forEach {
            customData[it.key] = it.value
        }
        if (customData.isNotEmpty()) {
            entities.add(
                SelfDescribingJson(
                    schema = "iglu:nl.pellatix/custom_data/jsonschema/1-0-9",
                    data = customData,
                )
            )
        }
        getScreenViewId(map)?.let { entities.add(it) }

        getTracker().track(Structured(category = category, action = action).label(label).entities(entities))
    }

    private fun registerLifecycleForDispose() {
        val applicationContext = context.applicationContext as Application
        applicationContext.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleAdapter() {

            // Every activity pause drops the subscription and every resume subscribes again, so
            // events emitted while no activity is resumed are not tracked by this class.
            override fun onActivityPaused(activity: Activity) {
                // When application goes to background
                subscriptionDisposable?.dispose()
            }

            // Each resume disposes the current subscriptionDisposable before replacing it.
            override fun onActivityResumed(activity: Activity) {
                // The application comes back to foreground
                subscriptionDisposable?.dispose()
                subscriptionDisposable = SnowplowEventTransmitter.Subjects
                    .snowPlowSubject
                    .subscribe { map -> track(map) }
            }
        })
    }

    class TrackerInstanceManager(
        private val context: Context,
        private val snowplowAppId: String,
        internal var currentSnowPlowConsentSource: () -> Boolean,
        private val endpoint: String,
    ) {
        private var trackerCache: TrackerController? = null
        /**
         * Starts out matching the initial consent source, which always returns false here, so the
         * first tracker built is the anonymous one unless updateConsent changes the source first.
         */
        private var lastKnownConsentValue = currentSnowPlowConsentSource()

        private fun createTracker(isConsentGiven: Boolean): TrackerController {
            val networkConfig = NetworkConfiguration(endpoint)
            // Consent picks the app id: with consent it stays as given, and without it ".anon" is
            // appended, so "app" becomes "app.anon".
            val consentKey = if (isConsentGiven) {
                snowplowAppId
            } else {
                "$snowplowAppId.anon"
            }
            val trackerConfig = TrackerConfiguration(consentKey)
                .base64encoding(false)
                .sessionContext(true)
                .lifecycleAutotracking(true)
                .screenViewAutotracking(false)
                .platformContext(true)
                .deepLinkContext(true)

            // Session timeouts
            val sessionConfig = SessionConfiguration(
                foregroundTimeout = TimeMeasure(duration = 1800, unit = TimeUnit.SECONDS),
                backgroundTimeout = TimeMeasure(duration = 1800, unit = TimeUnit.SECONDS)
            )

            return Snowplow.createTracker(context, DPG_NAMESPACE, networkConfig, trackerConfig, sessionConfig)
        }

        fun getTracker(): TrackerController {
            val isConsentGiven = currentSnowPlowConsentSource()
            // A consent change pauses the cached tracker and builds a new one under a different
            // app id. Both trackers share DPG_NAMESPACE, so the new one is created under the same
            // namespace.
            if (isConsentGiven != lastKnownConsentValue) {
                trackerCache?.pause()
                trackerCache = null
            }
            return (trackerCache ?: createTracker(isConsentGiven)).also {
                trackerCache = it
                lastKnownConsentValue = isConsentGiven
            }
        }
    }

    companion object {
        private val NON_CUSTOM_KEYS = arrayOf(
            "gigyaId", "setCategory", "setAction", "setLabel"
        )
    }
}
