package be.garnolin.privacy.privacygatesdk.client.metrics

/**
 * Gson serializes these property names as the JSON keys, so renaming a property changes the
 * payload.
 */
data class PostMetricsBody(
    val errorMessage: String,
    val errorDetails: String,
    val errorType: ErrorType,
    val integratorId: String,
    val sdkVersion: String,
    val mobileOsVersion: String,
    val androidApiLevel: String,
    val device: String
)
