@file:JvmName("LowResSubviewHelpers")

package com.pspdfkit.internal.views.page.subview

import com.pspdfkit.internal.datastructures.InternalSize
import com.pspdfkit.internal.datastructures.area
import com.pspdfkit.internal.datastructures.times
import kotlin.math.sqrt

/**
 * @param pageViewSize A [InternalSize] in device pixels indicating how big the view is in which we need to
 * render the bitmap.
 * @param maximumPixelCount The maximum number defined in pixels that should be rendered as an image.
 * @return a size with the same aspect ratio that has at most `maximumPixelCount` pixels, or a zero size
 * if either input is zero.
 */
internal fun calculateLowResBitmapSize(
  pageViewSize: InternalSize,
  maximumPixelCount: Int
): InternalSize {
  // Zero in either input short-circuits to a zero size, which callers treat as nothing to render.
  if (pageViewSize.area() == 0 || maximumPixelCount == 0) {
    return InternalSize.Zero
  }
  val numberOfViewPixels = pageViewSize.width * pageViewSize.height
  return if (numberOfViewPixels > maximumPixelCount) {
    // Both sides are scaled by the square root so the area shrinks by the ratio. For example,
    // 2000×1000 with a budget of 500000 scales by 0.5 to 1000×500.
    val scalingFactor = sqrt(maximumPixelCount.toFloat() / numberOfViewPixels)
    pageViewSize.times(scalingFactor)
  } else {
    pageViewSize
  }
}
