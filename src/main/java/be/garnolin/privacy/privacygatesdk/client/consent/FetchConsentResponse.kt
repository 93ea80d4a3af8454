package be.garnolin.privacy.privacygatesdk.client.consent

/**
 * Gson fills fields by name; a null storage map leaves the stored entries untouched.
 */
data class FetchConsentResponse(
    val hasValidConsent: Boolean,
    val mobileSdkStorageData: Map<String, Any>?,
)
