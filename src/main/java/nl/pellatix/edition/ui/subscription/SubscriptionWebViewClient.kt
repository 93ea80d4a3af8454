package nl.pellatix.edition.ui.subscription

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import java.util.concurrent.TimeoutException
import nl.pellatix.edition.R

/**
 * Intercepts navigation to a configured redirect URL and reports load failures or a timeout
 * through a Callback.
 */
class SubscriptionWebViewClient private constructor(
        private val timeoutInMs: Long,
        private val redirectUrl: String,
        private val connectionErrorMessage: String
) : WebViewClient() {

    companion object {
        /**
         * Errors of these codes are not logged; they still mark the load as failed.
         */
        private val CONNECTION_ERRORS = intArrayOf(
                WebViewClient.ERROR_CONNECT,
                WebViewClient.ERROR_HOST_LOOKUP
        )

        fun createInstance(context: Context): SubscriptionWebViewClient {
            return SubscriptionWebViewClient(
                    10000, // 10 seconds timeout
                    context.resources.getString(R.string.subscription_sdk_redirect_url),
                    context.resources.getString(R.string.subscription_sdk_generic_error_message)
            )
        }
    }

    interface Callback {
        fun handleRedirectUrl(url: String)
        fun handleError(t: Throwable)
    }

    /**
     * Starts true and is never reset, so after one failure every later finished page reports an
     * error.
     */
    private var success = true
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable = TimeoutRunnable()
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private fun logErrorIfNeeded(errorCode: Int, description: String?, failingUrl: String?) {
        if (!CONNECTION_ERRORS.contains(errorCode)) {
            Tolbaaken.warn(WebResourceException("Error loading: " + failingUrl
                    + " WebViewClient errorcode:" + errorCode
                    + " descr: " + description))
        }
    }

    /**
     * Legacy overload; both overloads must apply the same redirect check.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String) =
            when (urlStartsWithRedirect(url)) {
                // Returning true stops the WebView from loading the redirect URL itself.
                true -> runCallback(url)
                false -> super.shouldOverrideUrlLoading(view, url)
            }

    private fun runCallback(url: String): Boolean {
        callback?.handleRedirectUrl(url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        return when (urlStartsWithRedirect(url)) {
            true -> {
                callback?.handleRedirectUrl(url)
                true
            }
            false -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Removing first keeps at most one pending timeout when pages start in quick succession.
        removeTimeoutRunnable()
        addTimeoutRunnable()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Cancelling here means the timeout only fires if no page finishes within timeoutInMs of
        // the last start.
        removeTimeoutRunnable()

        if (!success) {
            notifyError()
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        logErrorIfNeeded(errorCode, description, failingUrl)

        loadingFailed(view)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        logErrorIfNeeded(error.errorCode, error.description?.toString(), request?.url.toString())

        if (request == null || request.isForMainFrame) {
            loadingFailed(view)
        }
    }

    private fun loadingFailed(view: WebView?) {
        // Loading a blank page hides the WebView's own error page; this load's finish then reports
        // the failure.
        view?.loadUrl("about:blank")
        success = false
    }

    private fun urlStartsWithRedirect(url: String) = url.startsWith(redirectUrl)

    /**
     * Failures and timeouts both surface as TimeoutException carrying the generic message.
     */
    private fun notifyError() = callback?.handleError(TimeoutException(connectionErrorMessage))

    private fun addTimeoutRunnable() {
        handler.postDelayed(timeoutRunnable, timeoutInMs)
    }

    private fun removeTimeoutRunnable() = handler.removeCallbacks(timeoutRunnable)

    /**
     * Inner class so it can reach this client's callback through notifyError.
     */
    inner class TimeoutRunnable : Runnable {
        override fun run() {
            notifyError()
        }
    }
}
