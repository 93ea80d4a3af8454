package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

/**
 * Sink that forwards tracking events and consent changes to analytics.
 */
interface AnalyticsDispatcher {

    fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean)

    fun track(data: TrackingEvent)
}
