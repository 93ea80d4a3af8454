/*
 * Error body of a failed refresh holding only its error code, Moshi-parsed.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse(
    val error: String,
)
