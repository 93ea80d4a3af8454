package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

internal class EventFactoryImpl(
    private val isTablet: Boolean,
    private val appBuildType: String,
    private val brandName: String
) : MutableEventFactory {
    /**
     * Guarded by this instance's lock through the synchronized accessors below.
     */
    private var loggedIn: Boolean = false

    private var userTrackingId: String? = null
    private var analyticsScope: AnalyticsScope = AnalyticsScope.noScope()

    /**
     * SimpleDateFormat is not thread-safe, so any use of this instance needs outside
     * synchronization.
     */
    private val dateFormat =
        SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
            timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
        }

    @Synchronized
    fun getLoggedIn(): Boolean = loggedIn

    @Synchronized
    override fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    @Synchronized
    fun getUserTrackingId(): String? = userTrackingId

    @Synchronized
    override fun setUserTrackingId(userTrackingId: String?) {
        this.userTrackingId = userTrackingId
    }

    @Synchronized
    fun getAnalyticsScope(): AnalyticsScope = analyticsScope

    @Synchronized
    override fun setAnalyticsScope(analyticsScope: AnalyticsScope) {
        this.analyticsScope = analyticsScope
    }

    /**
     * Not synchronized as a whole; each getter locks on its own, so a setter running in between
     * can mix old and new values in one bundle.
     */
    override fun defaultTrackingBundle(): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "gigya_id" to getUserTrackingId(),
            "logged_in" to if (getLoggedIn()) "yes" else "no",
            "platform_type" to "App",
            "brand_name" to brandName,
            "app_environment" to appBuildType,
            "device_category" to if (isTablet) "Tablet" else "Phone"
        ).apply {
            // Seals the base values before the scope adds its properties, so scope properties are
            // applied on top of the sealed defaults.
            sealCurrentValues()
            getAnalyticsScope().applyScopeProperties(this)
        }
    }

    companion object
}
