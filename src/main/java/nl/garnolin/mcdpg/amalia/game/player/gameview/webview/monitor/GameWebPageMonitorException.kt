package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import java.util.UUID
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * The id defaults to a fresh random UUID, so two exceptions with the same urls and cause still
 * compare unequal as data class instances.
 */
data class GameWebPageMonitorException(
    val id: String = UUID.randomUUID().toString(),
    private val currentUrl: String,
    private val originalUrl: String,
    override val cause: Throwable,
) : Exception("Error monitoring on game loaded on current url: $currentUrl, original url: $originalUrl", cause) {
    companion object {
        /**
         * Builds the exception from the WebView's urls, with null urls becoming empty strings, and
         * logs it before returning, so callers need not log it again.
         */
        fun from(webView: WebView, e: Throwable): GameWebPageMonitorException {
            val exception = GameWebPageMonitorException(
                currentUrl = webView.url.orEmpty(),
                originalUrl = webView.originalUrl.orEmpty(),
                cause = e,
            )
            log(msg = exception.message, throwable = exception)
            return exception
        }
    }
}
