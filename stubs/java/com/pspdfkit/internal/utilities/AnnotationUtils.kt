// Stand-in for the PDF SDK's AnnotationUtils (internal): annotation names, colors, icons and capability checks.
package com.pspdfkit.internal.utilities

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.util.Pair
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.document.PdfDocument

class AnnotationUtils {
    companion object {
        @JvmStatic fun FILL_COLOR_OPTIONS(): MutableList<Int> =
            mutableListOf(Color.TRANSPARENT, Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

        @JvmStatic fun getAnnotationName(context: Context, annotation: Annotation): String =
            annotation.name ?: annotation.type.name.lowercase()

        @JvmStatic fun getAnnotationTitle(context: Context, annotation: Annotation): String =
            annotation.contents?.takeIf { it.isNotEmpty() } ?: getAnnotationName(context, annotation)

        @JvmStatic fun getDocumentName(context: Context, document: PdfDocument): String = document.title ?: ""

        @JvmStatic fun getColor(annotation: Annotation): Int = annotation.color

        @JvmStatic fun getAnnotationColor(annotation: Annotation): Int = annotation.color

        @DrawableRes @JvmStatic fun getIconRes(annotation: Annotation): Int? = null

        @JvmStatic fun getAnnotationPoints(annotation: Annotation): List<PointF> = PresentationUtils.getPoints(annotation)

        @JvmStatic fun getLineEnds(annotation: Annotation): Pair<LineEndType, LineEndType>? = PresentationUtils.getLineEnds(annotation)

        @StringRes @JvmStatic fun getNoteIconNameRes(iconName: String?): Int = R.string.pspdf__annotation_type_note

        @DrawableRes @JvmStatic fun getNoteIconDrawableRes(iconName: String?): Int = 0

        @JvmStatic fun initMeasurementValue(annotation: Annotation) {}

        @JvmStatic fun isInspectorProperty(property: AnnotationProperty): Boolean = true

        @JvmStatic fun isCommunicationBetweenThreadsSafe(annotation: Annotation): Boolean = true

        @JvmStatic fun isHitTestable(annotation: Annotation): Boolean = isVisible(annotation)

        @JvmStatic fun isSelectable(annotation: Annotation): Boolean = isVisible(annotation) && !annotation.hasFlag(AnnotationFlags.LOCKED)

        @JvmStatic fun isOverlayable(annotation: Annotation): Boolean = true

        @JvmStatic fun isRestricted(annotation: Annotation): Boolean = false

        @JvmStatic fun isSupported(annotation: Annotation): Boolean = true

        @JvmStatic fun isVisible(annotation: Annotation): Boolean =
            !annotation.hasFlag(AnnotationFlags.HIDDEN)
    }
}
