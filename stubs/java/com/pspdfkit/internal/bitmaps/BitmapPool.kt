// Stand-in for the PDF SDK's BitmapPool (internal): reuses returned bitmaps of the requested size.
package com.pspdfkit.internal.bitmaps

import android.graphics.Bitmap

class BitmapPool {
    private val free = mutableListOf<Bitmap>()

    @Synchronized
    fun getBitmap(width: Int, height: Int): Bitmap {
        val index = free.indexOfFirst { !it.isRecycled && it.width == width && it.height == height }
        return if (index >= 0) free.removeAt(index) else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    @Synchronized
    fun putBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled && bitmap.isMutable) free.add(bitmap)
    }

    fun recycleBitmap(bitmap: Bitmap?) = putBitmap(bitmap)

    @Synchronized
    fun clear() = free.clear()
}
