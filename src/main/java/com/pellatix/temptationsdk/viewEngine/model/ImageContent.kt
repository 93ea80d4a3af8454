package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

/**
 * An image by url ("local://..." for an image the SDK ships), scaled as [scaleType] says.
 */
@JsonClass(generateAdapter = true)
data class ImageContent(
    val url: String,
    val density: String?,
    val scaleType: ScaleType,
)
