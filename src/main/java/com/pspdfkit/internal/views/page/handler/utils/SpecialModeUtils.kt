package com.pspdfkit.internal.views.page.handler.utils

import android.graphics.Paint
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler
import com.pspdfkit.internal.ui.inspector.InspectorColor
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.views.annotations.AnnotationOverlayView

internal object SpecialModeUtils {

    /**
     * Fill paint in the inspector colour with opacity, using the same grayscale or invert filter
     * as the page rendering.
     */
    @JvmStatic fun createPaint(handler: SpecialModeHandler): Paint {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = InspectorColor(handler.context).colorWithOpacity
        paint.isAntiAlias = true
        paint.isDither = true
        paint.colorFilter =
                DrawingUtils.getColorFilter(handler.configuration.isToGrayscale, handler.configuration.isInvertColors)
        return paint
    }

    /**
     * Overlay view built from the handler's context and configuration, with no third argument.
     */
    @JvmStatic fun createAnnotationView(handler: SpecialModeHandler): AnnotationOverlayView {
        val configuration: PdfConfiguration = handler.configuration
        return AnnotationOverlayView(handler.context, configuration, null)
    }
}
