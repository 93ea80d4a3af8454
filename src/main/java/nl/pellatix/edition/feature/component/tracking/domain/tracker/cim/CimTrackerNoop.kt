package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

class CimTrackerNoop : CimTracker {
    override fun updateConsent(cimTrackingConsent: Boolean) {}
    override fun getUserAgent(): String? = null
}
