package com.pellatix.temptationsdk.viewEngine.html

import android.webkit.JavascriptInterface

/**
 * The bridge object of the pay wall page: the page posts a message to a named handler.
 */
internal class PaywallJSInterface(private val onMessage: (handler: String, message: String?) -> Unit) {
    @JavascriptInterface
    fun postMessage(handler: String, message: String?) {
        onMessage(handler, message)
    }
}
