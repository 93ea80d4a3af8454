package com.pspdfkit.internal.views.page.handler.utils

import android.graphics.Paint
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.ui.inspector.EraserThemeConfiguration
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.views.annotations.ShapeAnnotationView
import kotlin.jvm.JvmStatic

/**
 * Eraser tool helpers.
 */
internal object EraserToolsProvider {
    /**
     * @param handler annotation creation handler to get data from.
     * @return the Paint object for eraser outline.
     */
    @JvmStatic
    fun getEraserCirclePaint(handler: AnnotationCreationSpecialModeHandler): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            // The theme configuration is created anew from the handler's context on every call.
            color = EraserThemeConfiguration(handler.context).eraserOutlineColor
            isAntiAlias = true
            isDither = true
            // Applies the document's grayscale and invert settings, so the eraser matches how the
            // page is rendered.
            colorFilter = DrawingUtils.getColorFilter(
                handler.configuration.isToGrayscale(),
                handler.configuration.isInvertColors(),
            )
        }
    }

    /**
     * Used to make a view for InkEraser tool, so that the extracted annotation from existing annotation can be drawn on the screen.
     */
    @JvmStatic
    fun getExtractedAnnotationsView(handler: AnnotationCreationSpecialModeHandler): ShapeAnnotationView {
        val configuration: PdfConfiguration = handler.configuration
        // Each call returns a new view built from the handler's current configuration, with null
        // as the third argument.
        return ShapeAnnotationView(
            handler.context,
            configuration,
            null
        )
    }
}
