// Stand-in for the PDF SDK's BitmapSize (internal): a bitmap's size in whole pixels.
package com.pspdfkit.internal.datastructures

data class BitmapSize(val width: Int, val height: Int) {
    object Empty {
        fun create(): BitmapSize = BitmapSize(0, 0)
    }
}

val BitmapSize.area: Int
    get() = width * height

fun scale(size: BitmapSize, factor: Float): BitmapSize = BitmapSize((size.width * factor).toInt(), (size.height * factor).toInt())
