package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class SimpleStateWebViewViewModel : ViewModel() {

    var webView by mutableStateOf<WebView?>(null)

    private var loadedUrl: String? = null

    fun loadUrl(url: String) {
        // The url is recorded only once a web view has loaded it, so the call that comes with the view loads it.
        if (loadedUrl == url) return
        webView?.loadUrl(url) ?: return
        loadedUrl = url
    }

    override fun onCleared() {
        super.onCleared()
        // The WebView is released here along with the view model.
        webView?.destroy()
        webView = null
    }
}
