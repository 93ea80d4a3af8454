package com.pspdfkit.internal.model

/** A simple rect with float values. */
class PdfRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f) {

    /** The width of this rect. **/
    val width: Float
        get() = right - left

    /** The height of this rect. **/
    val height: Float
        get() = top - bottom

    /** Convenience method to set the bounds of a rectangle. **/
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float): Unit {
        // Sets the fields as given with no reordering, so width or height can be negative.
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * Compares with compareTo so NaN equals NaN and 0.0 differs from -0.0, keeping equals
     * consistent with hashCode on the boxed floats.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfRect) return false
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        return true
    }

    /**
     * Combines the four fields in equals order with the usual multiplier 31, so equal rects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "PdfRect(left=$left, top=$top, right=$right, bottom=$bottom)"
    }
}
