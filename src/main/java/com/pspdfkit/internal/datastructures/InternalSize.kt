package com.pspdfkit.internal.datastructures

/** Helper to represent a size, distinct from [com.pspdfkit.utils.Size]. */
internal data class InternalSize(val width: Int, val height: Int) {
    init {
        // Any negative dimension throws IllegalArgumentException, including a negative result from
        // times().
        require(width >= 0 && height >= 0) { "Negative size not allowed. width was $width, height was $height." }
    }

    companion object {
        /** A size object where the width and height dimensions are both `0`. */
        val Zero = InternalSize(0, 0)
    }
}
