package com.pspdfkit.configuration.compose

import androidx.annotation.FloatRange
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode

data class SdkConfiguration(
    val scrollDirection: PageScrollDirection? = PageScrollDirection.HORIZONTAL,
    val thumbnailGridEnabled: Boolean = false,
    val thumbnailBarMode: ThumbnailBarMode? = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING,
    val immersiveMode: Boolean = false,
    val selectedIndex: Int = 0,
    val pageFitMode: PageFitMode = PageFitMode.FIT_TO_SCREEN,
    val pageScrollMode: PageScrollMode = PageScrollMode.PER_PAGE,
    @FloatRange
    val startZoom: Float = 1f,
    val pageZoom: PageZoom = PageZoom(),
    val scrollbarConfiguration: ScrollbarConfiguration = ScrollbarConfiguration(),
)
