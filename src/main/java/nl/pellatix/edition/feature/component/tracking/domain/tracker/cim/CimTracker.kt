package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

/**
 * Tracks CIM audience events and lets user consent switch on user tracking.
 */
interface CimTracker {
    fun updateConsent(cimTrackingConsent: Boolean)
    fun getUserAgent(): String?
}
