package com.pspdfkit.internal.views.inspector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Matrix
import androidx.annotation.StyleRes
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.ui.PdfFragment

internal object PropertyInspectorHelper {
    private val inspectorStyleable = R.styleable.pspdf__PropertyInspector
    private val inspectorStyleAttr: Int = R.attr.pspdf__propertyInspectorStyle

    private val inspectorDefaultStyle = R.style.PSPDFKit_PropertyInspector

    @JvmStatic
    fun obtainInspectorAttributes(context: Context): TypedArray {
        val theme = context.theme
        // The defaults apply in order: the theme's pspdf__propertyInspectorStyle attribute, and
        // PSPDFKit_PropertyInspector only when the theme leaves it unset. Passing null means no
        // XML attributes are read. The caller must recycle the returned TypedArray.
        return theme.obtainStyledAttributes(
            null,
            inspectorStyleable,
            inspectorStyleAttr,
            inspectorDefaultStyle
        )
    }

    /**
     * @return The style resource used by default for property inspector with the default theme of
     *         the passed in context.
     */
    @JvmStatic
    @StyleRes
    fun getDefaultStyleRes(context: Context): Int {
        return ThemeUtils.getThemeResourceId(context, inspectorStyleAttr, inspectorDefaultStyle)
    }

    @JvmStatic
    fun computeZoomCorrectedMatrix(fragment: PdfFragment, reuse: Matrix?): Matrix {
        // When a matrix is passed it is overwritten and returned, so callers can reuse one
        // instance across frames and avoid allocating.
        val pageToViewTransform = reuse ?: Matrix()
        val pageIndex = fragment.pageIndex
        val zoomScale: Float = fragment.getZoomScale(pageIndex)
        fragment.viewProjection.getPageToViewTransformation(pageIndex, pageToViewTransform)
        // Undoing the zoom keeps page-to-view placement but drops the scale. For example, with
        // zoom 2 the factor is 0.5, so inspector content keeps its size on screen.
        val zoomScaleReciprocal = 1f / zoomScale
        pageToViewTransform.postScale(zoomScaleReciprocal, zoomScaleReciprocal)
        return pageToViewTransform
    }
}
