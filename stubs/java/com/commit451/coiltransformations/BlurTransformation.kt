// Stand-in for coil-transformations' BlurTransformation, which no registry serves: only the members this app calls.
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Shrinks the image by [sampling], then box-blurs it with [radius] pixels horizontally and vertically. */
class BlurTransformation(
    private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = max(1, (input.width / sampling).roundToInt())
        val height = max(1, (input.height / sampling).roundToInt())
        val pixels = IntArray(width * height)
        Bitmap.createScaledBitmap(input, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height)
        val turned = IntArray(pixels.size)
        blurRows(pixels, turned, width, height, radius.roundToInt())
        blurRows(turned, pixels, height, width, radius.roundToInt())
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Averages each pixel with its row neighbours within [r] and writes the result transposed. */
    private fun blurRows(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int) {
        for (y in 0 until height) {
            for (x in 0 until width) {
                var alpha = 0; var red = 0; var green = 0; var blue = 0
                val from = max(0, x - r)
                val to = min(width - 1, x + r)
                for (k in from..to) {
                    val c = src[y * width + k]
                    alpha += c ushr 24; red += (c shr 16) and 0xff; green += (c shr 8) and 0xff; blue += c and 0xff
                }
                val n = to - from + 1
                dst[x * height + y] = (alpha / n shl 24) or (red / n shl 16) or (green / n shl 8) or (blue / n)
            }
        }
    }
}
