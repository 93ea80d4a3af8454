package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

/**
 * What a pay wall element asks the host to do, with the analytics event to send along.
 */
@JsonClass(generateAdapter = true)
data class Action(
    var type: ActionType,
    var url: String?,
    val event: Map<String, Any>?,
    var info: MutableMap<String, Any>?,
)
