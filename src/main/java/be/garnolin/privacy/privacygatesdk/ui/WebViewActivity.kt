package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen host for the privacy gate web view. All input arrives through static fields set by
 * start(), not through Intent extras, so a recreated activity reads whatever the last start() call
 * stored.
 */
class WebViewActivity : AppCompatActivity() {
    private var pgShown: Boolean = false

    companion object {
        private var consentId: String = ""
        private var integratorId: String = ""
        private var language: String? = ""
        private var isResurface: Boolean = false
        private var metricsService: MetricsService? = null
        private var purposeToHighlight: String? = null
        private var darkModeEnabled: Boolean? = null
        private var onPrivacyGateFinished: () -> Unit = {}
        private var onLoginRequested: () -> Unit = {}
        private var onAnalyticsEvent: (eventName: String, eventBody: Map<String, String>) -> Unit =
            { _, _ -> }
        private var privacyGateTimeout: Long = 3000
        private var accessToken: String? = ""

        internal fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (event: String, eventBody: Map<String, String>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            this.isResurface = isResurfaced
            this.purposeToHighlight = purposeToHighlight
            this.darkModeEnabled = darkModeEnabled
            this.privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.onLoginRequested = onLoginRequested
            this.onAnalyticsEvent = onAnalyticsEvent
            this.accessToken = accessToken
            this.metricsService = metricsService

            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty integratorId means start() was never called in this process, for example after
        // process death. Execution still continues into the try block after finish() is requested.
        if (integratorId.isEmpty()) {
            onWebViewDone()
        }
        try {
            val webview = WebViewFactory.createWebView(
                this,
                consentId,
                integratorId,
                isResurface,
                purposeToHighlight,
                darkModeEnabled,
                language,
                accessToken,
                ::onWebViewDone,
                ::onPgShown,
                ::onWebViewAnalyticsEvent,
                ::onPgLogin
            )
            configureOrientation()
            // The timer starts before setContentView, so privacyGateTimeout covers page loading as
            // well. With the default of 3000 ms, the gate closes if onPgShown has not fired by
            // about three seconds after creation.
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(webview)
        } catch (exception: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Missing webview, caching minimal consent", exception)
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, exception)
            onWebViewDone()
        }
    }

    // back button should not be active during first capture flow
    override fun onBackPressed() {
        // During first capture isResurface is false, so back presses are swallowed and the user
        // must finish through the gate itself.
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    // closes the activity when the privacy gate has not been shown within the timeout
    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        // Runs on Dispatchers.Default, so finish() and the finished callback fire off the main
        // thread. Because lifecycleScope is used, a destroyed activity cancels the delay and no
        // timeout is counted.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                delay(privacyGateTimeout)
                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (exception: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", exception)
            }
        }
    }

    /**
     * Every exit path (done, timeout, missing web view, back on resurface) goes through here. This
     * can invoke onPrivacyGateFinished more than once if several paths trigger.
     */
    private fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }

    private fun onPgShown() {
        pgShown = true
    }

    private fun onWebViewAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (exception: Exception) {
                Log.e(
                    "PRIVACY_GATE_SDK",
                    "Error sending analyticsEvent to platform",
                    exception
                )
            }
        }
    }

    /**
     * Login closes the gate without calling onPrivacyGateFinished. Only onLoginRequested is
     * notified.
     */
    private fun onPgLogin() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                finish()
                onLoginRequested()
            } catch (exception: Exception) {
                Log.e(
                    "PRIVACY_GATE_SDK",
                    "Error handling login",
                    exception
                )
            }
        }
    }

    private fun configureOrientation() {
        try {
            requestedOrientation = if (isTablet(this)) {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (exception: Exception) {
            metricsService?.countError(ErrorMessage.FAILED_TO_SET_WEBVIEW_ORIENTATION, exception)
            Log.e("PRIVACY_GATE_SDK", "Error setting screen orientation", exception)
        }
    }

    private fun isTablet(context: Context): Boolean {
        // SCREENLAYOUT_SIZE_LARGE and XLARGE count as tablets and may rotate freely. Smaller
        // layouts are locked to portrait.
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
