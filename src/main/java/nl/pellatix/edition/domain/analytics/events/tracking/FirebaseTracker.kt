package nl.pellatix.edition.domain.analytics.events.tracking

import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.google.firebase.analytics.FirebaseAnalytics
import com.q42.tolbaaken.Tolbaaken

import javax.inject.Inject

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.FirebaseEventLimit
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.checkEventIsWithinLimits
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class FirebaseTracker @Inject constructor(
    private val eventFactory: EventFactory,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    init {
        // Runs once per instance, so the property is set before any event is logged through it.
        firebaseAnalytics.setUserProperty("app_version", "7.9.0")
    }

    fun trackEvent(event: FirebaseTrackingEvent) {
        val bundle = createValidBundleFromEvent(event)

        // Falls back to an empty event name when the flattened bundle has no "event" key.
        val eventName = bundle.getString("event") ?: ""

        firebaseAnalytics.logEvent(eventName, bundle)

        Tolbaaken.log("Tracking Firebase: `${eventName}`: $bundle")
    }

    @VisibleForTesting
    fun createValidBundleFromEvent(event: FirebaseTrackingEvent): Bundle {
        val eventObject = event
            .prependBundle(eventFactory.defaultTrackingBundle())
        // A limit violation is only logged; the event is still flattened and sent.
        val eventLimit = eventObject.checkEventIsWithinLimits()
        when (eventLimit) {
            is FirebaseEventLimit.Valid -> Unit
            is FirebaseEventLimit.Invalid -> Tolbaaken.logError("Invalid tracking event: ${eventLimit.message}")
        }
        // Nested keys are joined with "_", so a key b inside a bundle a becomes a_b.
        return eventObject.flattenByConcatenatingKeys("_")
    }

    fun updateConsent(isMarketingConsentGiven: Boolean) {
        firebaseAnalytics.setUserProperty("allow_personalized_ads", isMarketingConsentGiven.toString())
        // Collection is switched on whichever way consent goes; only the personalized-ads property
        // follows the marketing flag.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }
}
