package nl.pellatix.feature.component.privacy.domain.model

/**
 * Each value is the identifier string for a custom permission; changing a string changes which
 * permission is matched.
 */
enum class CustomPermission(val value: String) {
    CimTracking("cim-tracking"),
    RequestIOSAdvertisingId("request-ios-advertising-id"),
    VisiolinkConsentTargeting("visiolink-consent-targeting"),
    TrackInAppPurchaseTransactionId("track-in-app-purchase-transaction-id"),
    TrackGeolocation("track-geolocation"),

}
