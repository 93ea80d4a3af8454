package com.melsaro.presentation.settings

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes the WebView directly because onPageFinished shows this exact view, not the nullable one
 * passed in.
 */
class SettingsWebViewClient(
    javaScriptEnabled: Boolean,
    private val webView: WebView,
    private val loader: WebViewAssetLoader
) : WebViewClientCompat() {

    /**
     * Fixed at construction from the JavaScript flag; a new client is built on every update, so a
     * change in selection arrives as a new instance.
     */
    private val visibleAfterLoad = AtomicBoolean(javaScriptEnabled)

    fun shouldShowAfterLoad(): Boolean = visibleAfterLoad.get()

    override fun onPageFinished(view: WebView?, url: String?) {
        if (shouldShowAfterLoad()) {
            webView.visibility = View.VISIBLE
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Requests under the loader's "/assets/" path are served from app assets; anything else
        // returns null and loads as normal.
        return loader.shouldInterceptRequest(request.url)
    }
}
