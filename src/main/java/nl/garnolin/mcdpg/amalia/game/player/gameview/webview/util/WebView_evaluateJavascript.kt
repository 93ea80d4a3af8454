package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The callback runs on the main thread; value is the script result as JSON text and may be null.
 */
suspend fun WebView.evaluateJavascriptSuspend(script: String): String? =
    suspendCoroutine { continuation ->
        this.evaluateJavascript(script) { value ->
            continuation.resume(value)
        }
    }
