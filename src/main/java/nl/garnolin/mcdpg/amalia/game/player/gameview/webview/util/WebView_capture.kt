package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView

/**
 * Capture a screenshot of the webview and return it as [Bitmap].
 *
 * @return preview
 */
fun WebView.capture(): Bitmap {
    // Throws if the view has not been laid out yet, since width and height are then zero.
    val bitmap = Bitmap.createBitmap(
        this.width,
        this.height,
        Bitmap.Config.ARGB_8888,
    )
    draw(Canvas(bitmap))
    return bitmap
}
