package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonClass

/**
 * A template as the service sends it: with "html" for an HTML template, else with "json".
 */
@JsonClass(generateAdapter = true)
internal data class TemplateApiResponse(
    val id: String,
    val position: Position,
    val html: String?,
    val json: String?,
    val scrollable: Boolean,
)
