package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Compare this bitmap with another bitmap pixel by pixel. The lower the number
 * that is returned by this function, the more equal the two bitmaps are.
 * [0 = exactly the same, 1 = no similarity]
 *
 * @param other bitmap to compare to
 * @return fraction of different pixels
 */
fun Bitmap.compare(other: Bitmap): Float {
    // Only this bitmap's size is walked; other must be at least as wide and tall or getPixel
    // throws. Example: 3 of 100 pixels differing gives 0.03.
    var differences = 0
    for (x in 0 until this.width) {
        for (y in 0 until this.height) {
            if (this.getPixel(x, y) != other.getPixel(x, y)) {
                differences++
            }
        }
    }

    // A zero width or height divides zero by zero and returns NaN.
    return differences.toFloat() / (this.width * this.height).toFloat()
}
