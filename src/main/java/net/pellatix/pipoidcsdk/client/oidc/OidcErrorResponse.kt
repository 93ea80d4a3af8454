/*
 * Holds an error body's code and description, read by a Moshi-generated adapter.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcErrorResponse(
    val description: String,
    val error: String,
)
