package nl.pellatix.edition.ui.subscription

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTracker

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    /**
     * Throws on first access if the intent was built without a URL, since createIntent accepts
     * null.
     */
    private val baseUrl by lazy { intent.getStringExtra(KEY_URL)!! }
    private val webViewClient by lazy { SubscriptionWebViewClient.createInstance(this) }
    private val urlBuilder by lazy { SubscriptionUrlBuilder(resources) }
    private val viewModel by lazy { ViewModelProviders.of(this).get(SubscriptionViewModel::class.java) }
    @Inject lateinit var cimTracker: CimTracker

    private val webview: WebView
        get() = findViewById(R.id.webview)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers may pass "layout_override"; it must contain webview and subscriptionToolbar
        // views.
        @LayoutRes val layoutRes = intent.getIntExtra("layout_override", R.layout.subscription_webview_container_dpg)

        setContentView(layoutRes)

        findViewById<ComposeView>(R.id.subscriptionToolbar).apply {
            setContent(){
                TopBar()
            }
        }

        webViewClient.setCallback(viewModel)
        observeViewModel()
        // Settings and clients are applied before loading so the first request already uses the
        // user agent and no-cache mode.
        lifecycleScope.launch {
            tweakWebView()
            loadSubscriptionPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super so the view is destroyed last, releasing the WebView's native
        // resources.
        webview.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button walks back through web history before leaving the activity.
        return if (item.itemId == android.R.id.home) {
            if (webview.canGoBack())
                webview.goBack()
            else
                finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (webview.canGoBack())
            webview.goBack()
        else
            super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Must follow super.finish() for the slide-out animation to replace the default exit
        // transition.
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this) { state ->
            when (state) {
                SubscriptionSuccess -> handleSuccess()
                is WebViewError -> handleError(state.error)
            }
        }
    }

    private fun handleSuccess() {
        // Callers read this extra to tell a completed flow apart from a plain back navigation.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("isFlowSuccessfullyFinished", true) })
        finish()
    }

    private fun handleError(error: Throwable) {
        AlertDialog.Builder(this)
                .setMessage(error.message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    finish()
                }
                .setOnDismissListener {
                    // Both the OK button and any other dismissal close the activity, so an error
                    // always ends the flow.
                    finish()
                }
                .show()
    }

    private suspend fun tweakWebView() {
        webview.webViewClient = webViewClient
        webview.webChromeClient = WebChromeClient()
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Use the tracker's user agent for the WebView when one is available.
        withContext(Dispatchers.IO) {
            cimTracker.getUserAgent()
        }?.let { agent -> webview.settings.userAgentString = agent }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) &&
                isDarkModeEnabled()
        ) {
            WebSettingsCompat.setForceDark(webview.settings, WebSettingsCompat.FORCE_DARK_ON)
        }
    }

    private fun loadSubscriptionPage() {
        val subscriptionUrl = urlBuilder.subscriptionUrl(baseUrl)
        // The built URL is loaded only if it starts with one of the whitelist prefixes; with an
        // empty whitelist every URL is rejected and the error dialog is shown instead.
        val isAllowableUrl = subscriptionUrl
                .run {
                    resources
                            .getStringArray(R.array.subscription_sdk_subscribe_base_url_whitelist)
                            .toMutableList()
                            .filter { this.startsWith(it) }
                }.isNotEmpty()

        if (isAllowableUrl) {
            webview.loadUrl(subscriptionUrl)
        } else {
            handleError(IllegalArgumentException(getString(R.string.subscription_sdk_generic_error_message)))
        }
    }

    companion object {

        fun <T : SubscriptionActivity> createIntent(targetActivity: Class<out T>, context: Context, url: String?): Intent = Intent(context, targetActivity).apply {
            putExtra(KEY_URL, url)
        }

        private const val KEY_URL = "url"

    }
}
