/*
 * An error answer with its status code and message, read by a generated Moshi adapter.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveResponseError(val statusCode: Int, val message: String)
