package com.pspdfkit.internal.views.page.subview

import com.pspdfkit.internal.datastructures.BitmapSize
import com.pspdfkit.internal.datastructures.area
import com.pspdfkit.internal.datastructures.scale
import kotlin.math.sqrt

/**
 * Fits a size to maximum allowed pixel count.
 *
 * @param pageViewSize Size to fit.
 * @param maximumPixelCount The maximum pixel count.
 * @return An empty size if [pageViewSize] has no area or [maximumPixelCount] is 0.
 * If the size is not bigger than the maximum size, the original size is returned.
 * Otherwise, the size scaled down to fit within the given pixel count is returned.
 */
fun fitWithinPixelCount(
    pageViewSize: BitmapSize,
    maximumPixelCount: Int
): BitmapSize {
    // If passed size is invalid, return immediately.
    if (pageViewSize.area == 0 || maximumPixelCount == 0) {
        return BitmapSize.Empty.create()
    }

    // Both factors are Int, so the product is computed in Int and can overflow for very large
    // sizes before the comparison below.
    val pixelCount = pageViewSize.width * pageViewSize.height

    return when {
        // Do nothing, our size is valid.
        pixelCount <= maximumPixelCount -> pageViewSize

        // Our size is bigger than maximum allowed size, so we'll try to scale it down.
        else -> {
            // We need a correcting factor that will scale the requested area to perfectly fit the maximum pixels count.
            val wantedScale = sqrt(maximumPixelCount / pixelCount.toFloat())
            scale(pageViewSize, wantedScale)
        }
    }
}
