package be.garnolin.privacy.privacygatesdk.client.config

/**
 * Gson fills fields by name; a key absent from the JSON leaves its field zero.
 */
data class FetchConfigResponse(
    val fetchConsentTimeout: Long,
    val fetchIntegratorConfigTimeout: Long,
    val webViewTimeout: Long,
    val cacheDuration: Int,
)
