package nl.pellatix.network.api.push

import com.squareup.moshi.JsonClass

/**
 * Replaces the old push token with the new one for this app.
 */
@JsonClass(generateAdapter = true)
data class UpdateTokenRequestBody(
    val newDeviceToken: String,
    val oldDeviceToken: String,
    val applicationMode: String = "release",
    val platformIdentifier: String = "Android",
)
