package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Appearance
import com.squareup.moshi.JsonClass

/**
 * The template model version (such as "2") and its appearance.
 */
@JsonClass(generateAdapter = true)
data class MetaData(
    val version: String,
    val appearance: Appearance,
)
