package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

/**
 * A native template: its style classes by name, the root view and the events to send when shown.
 */
@JsonClass(generateAdapter = true)
class TemplateJson(
    val styleClasses: Map<String, TStyleClass>,
    val rootView: TView,
    val events: Array<Map<String, Any>>,
    val metaData: MetaData?,
)
