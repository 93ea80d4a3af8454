package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A template for the native view engine; [json] holds the template model.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class NativeTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val json: String,
) : Template()
