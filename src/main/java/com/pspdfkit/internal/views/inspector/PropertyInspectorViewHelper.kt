package com.pspdfkit.internal.views.inspector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Matrix
import androidx.annotation.StyleRes
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.ui.PdfFragment

object PropertyInspectorViewHelper {

    /** The attributes for the property inspector view, taken from the theme. */
    private val ATTRS = R.styleable.pspdf__PropertyInspector

    /** A style attribute for customizations of this view. */
    private val DEF_STYLE_ATTR = R.attr.pspdf__propertyInspectorStyle

    /** Default style. */
    @StyleRes
    private val DEF_STYLE_RES = R.style.PSPDFKit_PropertyInspector

    @JvmStatic
    fun getPropertyInspectorStyle(context: Context): TypedArray {
        // The caller owns the returned TypedArray and must recycle it; attributes absent from the
        // theme style fall back to DEF_STYLE_RES.
        return context.theme.obtainStyledAttributes(null, ATTRS, DEF_STYLE_ATTR, DEF_STYLE_RES)
    }

    @StyleRes
    @JvmStatic
    fun getPropertyInspectorStyleRes(context: Context): Int {
        return ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES)
    }

    /**
     * Calculate the current page to view transformation matrix, without zoom.
     * Unlike the default calculation of page to view space transformation matrices, this also uncorrects for any current zoom level the document is in.
     *
     * @param reuse            The matrix used for the result.
     * @return                 The result of the matrix calculation will be put in [reuse], if [reuse] is supplied, otherwise a new matrix with the result
     * will be created.
     */
    @JvmStatic
    fun calculateUnscaledPageToViewTransformation(fragment: PdfFragment, reuse: Matrix?): Matrix {
        // When reuse is given it is overwritten and returned, so callers can avoid allocating a
        // matrix per call.
        val result = reuse ?: Matrix()
        val pageIndex = fragment.pageIndex
        val zoomScale = fragment.getZoomScale(pageIndex)
        fragment.viewProjection.getPageToViewTransformation(pageIndex, result)
        // Post-scaling by the inverse zoom removes the zoom after the page mapping; at zoom 2 the
        // result is scaled by 0.5. A zoom scale of zero would yield infinite values.
        result.postScale(1 / zoomScale, 1 / zoomScale)
        return result
    }
}
