/*
 * Account info reply carrying just the email, parsed by a Moshi-generated adapter.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountInfoResponse(
    val email: String,
)
