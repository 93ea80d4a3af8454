package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

/**
 * Answer of the token endpoint to a device login poll.
 */
sealed class DevicePollResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val userinfoToken: String,
        val idToken: String,
    ) : DevicePollResponse()
}
