package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Implemented by a host app that wants to see the screenshots the game monitor takes.
 */
fun interface AmaliaDebugBitmapLogger {
    fun logBitmap(title: String, message: String, bitmap: Bitmap)
}
