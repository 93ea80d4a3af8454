package com.pspdfkit.internal.bitmaps

import com.pspdfkit.internal.rendering.options.RenderOptions
import java.util.Objects

/**
 * Hash to detect if two RenderOptions produce identical bitmap content. Used by [BitmapRecord] to compare
 * render options.
 */
object RenderOptionsHasher {
    fun hashOf(renderOptions: RenderOptions): Int {
        return computeHash(renderOptions)
    }

    private fun computeHash(renderOptions: RenderOptions): Int {
        // Only options listed here count toward a match. An option that changes rendered pixels
        // but is left out lets a bitmap rendered with other values be reused. The argument order
        // is part of the hash.
        return Objects.hash(
            renderOptions.getPaperColor(),
            renderOptions.getFormHighlightColor(),
            renderOptions.getFormRequiredFieldBorderColor(),
            renderOptions.getFormItemHighlightColor(),
            renderOptions.getSignHereOverlayBackgroundColor(),
            renderOptions.getShowSignHereOverlay(),
            renderOptions.getInvertColors(),
            renderOptions.getToGrayscale(),
            renderOptions.getRedactionAnnotationPreviewEnabled(),
            renderOptions.getExcludedAnnotationTypes(),
            renderOptions.getRenderRegion()
        )
    }
}
