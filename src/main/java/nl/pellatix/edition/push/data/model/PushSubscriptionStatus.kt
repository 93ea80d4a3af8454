/*
 * Moshi model pairing a push subscription id with its subscribed flag.
 */
package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSubscriptionStatus(
    val id: String,
    val subscribed: Boolean,
)
