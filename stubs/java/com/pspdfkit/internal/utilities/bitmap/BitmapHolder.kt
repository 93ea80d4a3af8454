// Stand-in for the PDF SDK's internal BitmapHolder: a reference-counted bitmap that goes back to its pool (if any) once released.
package com.pspdfkit.internal.utilities.bitmap

import android.graphics.Bitmap
import com.pspdfkit.internal.bitmaps.BitmapPool

internal class BitmapHolder(private val pool: BitmapPool?, bitmap: Bitmap?) {
    constructor(bitmap: Bitmap) : this(null, bitmap)

    val bitmap: Bitmap = requireNotNull(bitmap) { "BitmapHolder needs a bitmap." }
    private var references = 1

    @Synchronized
    fun retain() {
        references++
    }

    /** Drops one reference; the last one hands the bitmap back to the pool, or recycles it without a pool. */
    @Synchronized
    fun recycle() {
        if (--references > 0) return
        if (pool != null) pool.putBitmap(bitmap) else bitmap.recycle()
    }
}
