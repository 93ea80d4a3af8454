// Stand-in for the PDF SDK's timestamp request models (com.pspdfkit.internal.signatures.timestamps): the JSON the native
// timestamper writes for a request, and the JSON it reads back with the authority's answer.
package com.pspdfkit.internal.signatures.timestamps

import kotlinx.serialization.Serializable

@Serializable
internal data class TimestampRequest(
    val token: String,
    val url: String,
    val contentType: String,
    val requestData: String,
)

@Serializable
internal data class DeserializeTimestampTokenRequest(
    val token: String,
    val responseCode: Int,
    val timestampToken: String,
)
