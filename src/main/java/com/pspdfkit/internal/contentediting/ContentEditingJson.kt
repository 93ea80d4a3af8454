package com.pspdfkit.internal.contentediting

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object ContentEditingJson {
    /**
     * Unknown keys are ignored so extra fields in the native JSON do not make decoding fail.
     */
    private fun configureJson(builder: JsonBuilder): Unit { builder.ignoreUnknownKeys = true }

    // global json object for content editing
    val json = Json(builderAction = ContentEditingJson::configureJson)
}
