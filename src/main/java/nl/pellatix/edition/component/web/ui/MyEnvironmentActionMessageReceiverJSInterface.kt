package nl.pellatix.edition.component.web.ui

import android.webkit.JavascriptInterface
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Receives messages from a WebView in Mijn Omgeving.
 */
class MyEnvironmentActionMessageReceiverJSInterface(private var logout: () -> Unit) {

    /**
     * Built on first message only; the plain builder resolves the generated adapter through the
     * JsonClass annotation.
     */
    private val myEnvironmentActionMoshiAdapter: JsonAdapter<MyEnvironmentAction> by lazy {
        Moshi.Builder().build().adapter(MyEnvironmentAction::class.java)
    }

    /**
     * Called by page JavaScript on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    @Throws(IOException::class)
    fun postMessage(data: String) {
        // Null when the payload is JSON null; malformed JSON throws IOException back to the page.
        val action = myEnvironmentActionMoshiAdapter.fromJson(data)
        // Only an "account-removed" action triggers the logout callback
        if (action?.action == "account-removed") {
            logout()
        }
    }

    @JsonClass(generateAdapter = true)
    data class MyEnvironmentAction(@Json(name = "mijn-omgeving-action") val action: String?)

    companion object
}
