package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

internal class PgCloseJsHandler(private val onWebViewFinished: () -> Unit) {

    /**
     * Called by the page's JavaScript on a binder thread, not the main thread; the message payload
     * is ignored.
     */
    @JavascriptInterface
    fun postMessage(@Suppress("UNUSED_PARAMETER") value: String) {
        onWebViewFinished()
    }
}
