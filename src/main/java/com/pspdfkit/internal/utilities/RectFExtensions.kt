package com.pspdfkit.internal.utilities

import android.graphics.PointF
import android.graphics.RectF
import com.pspdfkit.internal.model.PdfRect

internal fun RectF.toPdfRect(): PdfRect = PdfRect(this.left, this.top, this.right, this.bottom)

internal fun RectF.flipVertical() {
    val top = this.top
    this.top = this.bottom
    this.bottom = top
}

/**
 * After sorting, top is greater than bottom, matching PDF coordinates where y grows upward.
 */
internal fun RectF.sortPdfRect() {
    this.sort()
    if (this.top < this.bottom) {
        this.flipVertical()
    }
}

/**
 * Midpoint of both axes, e.g. left 0, right 10, top 4, bottom 8 gives (5, 6).
 */
internal val RectF.center: PointF
    get() = PointF((this.left + this.right) / 2, (this.top + this.bottom) / 2)
