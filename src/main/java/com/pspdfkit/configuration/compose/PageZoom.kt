package com.pspdfkit.configuration.compose

import androidx.annotation.FloatRange

data class PageZoom(
    @FloatRange
    val zoomBy: Float = 1f,
    val pageIndex: Int = 0
)
