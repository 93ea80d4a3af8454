package nl.pellatix.edition.domain.data.app.info.model

/**
 * Nullable fields may be absent at runtime, such as no signed-in user, no push token or no
 * advertising id.
 */
data class AppInfo(
    val appName: String,
    val userId: String?,
    val appVersion: String,
    val pushToken: String?,
    val firebaseInstanceId: String,
    val deviceName: String,
    val androidVersion: String,
    val advertisementId: String?
)
