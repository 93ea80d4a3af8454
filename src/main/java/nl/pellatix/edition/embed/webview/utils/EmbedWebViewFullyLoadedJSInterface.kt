package nl.pellatix.edition.embed.webview.utils

import android.webkit.JavascriptInterface

/**
 * Called by the embed page's script (as `app`) when the page has loaded or changed its height.
 */
class EmbedWebViewFullyLoadedJSInterface(
    private val onSizeOrClickChanged: () -> Unit,
) {
    @JavascriptInterface
    fun notifyHeightUpdated() {
        onSizeOrClickChanged()
    }
}
