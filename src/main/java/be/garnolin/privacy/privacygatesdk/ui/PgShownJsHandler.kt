package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

internal class PgShownJsHandler(private val onPrivacyGateShown: () -> Unit) {

    /**
     * Runs on a WebView binder thread; the payload is not read.
     */
    @JavascriptInterface
    fun postMessage(value: String) {
        onPrivacyGateShown()
    }
}
