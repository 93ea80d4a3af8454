// Stand-in for the PDF SDK's PresentationUtils (internal): reading and setting annotation properties shown in the UI.
package com.pspdfkit.internal.utilities

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import androidx.core.util.Pair
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.PolylineAnnotation
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.pspdfkit.utils.Size

object PresentationUtils {
    @JvmField val ANNOTATION_PICKER_DEFAULT_COLORS: List<Int> =
        listOf(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA)

    @JvmField val ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS: IntArray = intArrayOf(Color.BLACK, Color.RED, Color.BLUE, Color.GREEN)

    @JvmStatic fun getDocumentTitle(context: Context, document: PdfDocument): String = document.title ?: ""

    @JvmStatic fun isAnnotationRendered(annotation: Annotation): Boolean = !annotation.hasFlag(com.pspdfkit.annotations.AnnotationFlags.HIDDEN)

    @JvmStatic fun isAnnotationEditable(annotation: Annotation): Boolean = !annotation.hasFlag(com.pspdfkit.annotations.AnnotationFlags.LOCKED)

    @JvmStatic fun isAutoCadShxText(annotation: Annotation): Boolean = false

    @JvmStatic fun isSupportedByAnnotationInspector(property: AnnotationProperty): Boolean = true

    @JvmStatic fun getAnnotationColor(annotation: Annotation): Int = annotation.color

    @JvmStatic fun getDefaultAnnotationColorSetting(context: Context, tool: AnnotationTool, variant: AnnotationToolVariant): Int = Color.YELLOW

    @JvmStatic fun getPoints(annotation: Annotation): List<PointF> = when (annotation) {
        is LineAnnotation -> annotation.points.let { listOf(it.first, it.second) }
        is PolylineAnnotation -> annotation.points
        else -> emptyList()
    }

    @JvmStatic fun getLineEnds(annotation: Annotation): Pair<LineEndType, LineEndType>? = when (annotation) {
        is LineAnnotation -> annotation.lineEnds.let { Pair(it.first, it.second) }
        else -> null
    }

    @JvmStatic fun setLineEnds(annotation: Annotation, start: LineEndType, end: LineEndType): Boolean {
        val old = getLineEnds(annotation) ?: return false
        if (old.first == start && old.second == end) return false
        (annotation as LineAnnotation).setLineEnds(start, end)
        return true
    }

    @JvmStatic fun setAnnotationOutlineColor(annotation: Annotation, color: Int): Boolean {
        annotation.borderColor = color
        return true
    }

    @JvmStatic fun setAnnotationOverlayText(annotation: Annotation, text: String): Boolean = false

    @JvmStatic fun setAnnotationRepeatOverlayText(annotation: Annotation, repeat: Boolean): Boolean = false

    @JvmStatic fun setAnnotationFont(annotation: Annotation, font: Font, pageSize: Size?, registry: AnnotationConfigurationRegistry): Boolean {
        if (annotation !is FreeTextAnnotation || annotation.fontName == font.name) return false
        annotation.fontName = font.name
        return true
    }

    @JvmStatic fun setAnnotationTextSize(annotation: Annotation, textSize: Int, pageSize: Size?, registry: AnnotationConfigurationRegistry): Boolean {
        if (annotation !is FreeTextAnnotation || annotation.textSize == textSize.toFloat()) return false
        annotation.textSize = textSize.toFloat()
        return true
    }

    @JvmStatic fun setAnnotationThickness(annotation: Annotation, thickness: Float, pageSize: Size?, registry: AnnotationConfigurationRegistry): Boolean {
        if (annotation.borderWidth == thickness) return false
        annotation.borderWidth = thickness
        return true
    }

    @JvmStatic fun setDefaultMeasurementTextProperties(annotation: Annotation) {}
}
