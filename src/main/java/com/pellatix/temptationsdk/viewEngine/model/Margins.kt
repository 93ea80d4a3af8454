/*
 * Outer spacing per side, in dp until Layout.withUnitsInPx scales it; null sides stay null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Margins(
    val top: Double?,
    val bottom: Double?,
    val left: Double?,
    val right: Double?,
)
