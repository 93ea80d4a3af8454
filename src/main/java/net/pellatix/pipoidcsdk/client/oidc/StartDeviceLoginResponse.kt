/*
 * Carries the reply that starts a device login: user and device codes, both verification URIs, the
 * poll interval and the expiry, read by a Moshi-generated adapter.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

sealed class StartDeviceLoginResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        val verificationUriComplete: String,
        val verificationUri: String,
        val userCode: String,
        val deviceCode: String,
        val interval: Int,
        val expiresIn: Int,
    ) : StartDeviceLoginResponse()
}
