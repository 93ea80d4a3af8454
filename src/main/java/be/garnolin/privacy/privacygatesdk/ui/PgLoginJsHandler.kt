package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

internal class PgLoginJsHandler(private val onPrivacyGateLogin: () -> Unit) {

    /**
     * Runs on a WebView binder thread; any payload triggers the login callback.
     */
    @JavascriptInterface
    fun postMessage(value: String) {
        onPrivacyGateLogin()
    }
}
