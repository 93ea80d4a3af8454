/*
 * Holds an array of id strings, read by a generated Moshi adapter.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdsResponse(val ids: Array<String>)
