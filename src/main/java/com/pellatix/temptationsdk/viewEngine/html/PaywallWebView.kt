package com.pellatix.temptationsdk.viewEngine.html

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * We are using a WebView to present the templates and to make JS bridges.
 */
internal class PaywallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var scrollable: Boolean = true
) : WebView(context, attrs, defStyleAttr) {
    private val messageParser: MessageParser
    var actionDelegate: ActionDelegate? = null
    var analyticsDelegate: AnalyticsDelegate? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Fonts are injected only after the page has loaded, because the temptation object
                // exists only once the template script has run; this repeats on every page load.
                this@PaywallWebView.evaluateJavascript("temptation.addCustomFonts(${CustomFonts.jsonString()})") {}
            }
        }

        loadSettings()
        // The bridge is registered before any template is loaded, so pages can call it from their
        // first script.
        loadJsBridge()

        // Assigned after the bridge is added; a message arriving before this line would hit an
        // uninitialized parser.
        messageParser = MessageParser()
    }

    /**
     * handleJsMessage will send the message to one of the delegates
     */
    private fun handleJsMessage(handler: String, message: String) {
        LogDog.debug("Received from handler: $handler, message $message")

        when (handler) {
            HANDLER_ACTION -> {
                // Unparseable messages are logged and dropped, never forwarded to a delegate.
                val action = messageParser.parseAction(message) ?: run {
                    LogDog.debug("Failed to parse action with content $message")
                    return
                }
                // With no delegate set, the parsed action is silently discarded.
                actionDelegate?.onActionEvent(action)
            }
            HANDLER_DATALAYER -> {
                val event = messageParser.parseAnalytics(message) ?: run {
                    LogDog.debug("Failed to parse event with content $message")
                    return
                }
                analyticsDelegate?.onAnalyticsEvent(event)
            }
            else -> {
                LogDog.info("Received a message that does not fit any handler: $handler")
            }
        }
    }

    /**
     * loadSettings configures some important settings
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSettings() {
        settings.javaScriptEnabled = true
    }

    /**
     * loadJsBridge loads the js interface for our web view to communicate with
     */
    private fun loadJsBridge() {
        // Messages arrive on a binder thread, not the main thread; every exception is caught so a
        // bad message cannot crash the bridge call.
        this.addJavascriptInterface(
            PaywallJSInterface { handler: String, message: String? ->
                try {
                    // A null message is logged and ignored.
                    if (message == null) {
                        LogDog.info("Received a js message on $handler with null message")
                        return@PaywallJSInterface
                    }
                    this@PaywallWebView.handleJsMessage(handler, message)
                } catch (e: Exception) {
                    LogDog.error(e)
                }
            },
            TEMPTATION_JS_INSTANCE
        )
    }

    /**
     * loadTemplate loads the template html via data
     */
    fun loadTemplate(template: HtmlTemplate) {
        // Must be set before loading so the scroll overrides already apply while the new page
        // renders.
        scrollable = template.scrollable
        // A null base URL means the template loads with no origin.
        loadDataWithBaseURL(null, template.html,  "text/html; charset=utf-8", "utf-8", null)
    }

    /** getScrollHeight will return the actual scroll height of the webview
     *  it does this by asking the js what the length of the template in the web view is
     */
    fun getScrollHeight(callback: (Int?) -> Unit) {
        // The result arrives as a JS-serialized string; a non-integer value such as "null" or a
        // decimal yields null.
        evaluateJavascript("temptation.getTemplateHeight()") { height -> callback(height.toIntOrNull()) }
    }

    // Overrides


    override fun scrollTo(x: Int, y: Int) {
        // When scrolling is disabled every scroll path is suppressed, including programmatic and
        // fling scrolling.
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        if (scrollable) {
            super.scrollBy(x, y)
        }
    }

    override fun computeScroll() {
        if (scrollable) {
            super.computeScroll()
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        if (scrollable) {
            return super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
        // Reports no overscroll clamping when scrolling is disabled.
        return false
    }

    /**
     * Some constants
     */
    companion object {
        /// How we access the `js` object on the webview
        private val TEMPTATION_JS_INSTANCE = "temptationJSAndroidBridge"
        /**
         * Handler names must match the strings the template sends through the bridge.
         */
        private val HANDLER_ACTION = "temptationActionHandler"
        private val HANDLER_DATALAYER = "temptationDataLayerHandler"
    }
}
