package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.ui.Appearance
import java.net.URL

internal class PipLoginActivity : AppCompatActivity() {

    /**
     * Set when the custom tab is started, so the next onResume means the user came back from the
     * tab.
     */
    private var mCustomTabsOpened = false

    private val viewModel: ChromeTabViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and later the typed overload is used; older versions need the deprecated
        // untyped call and a cast.
        val loginUrl =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("loginUrl", URL::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("loginUrl")
        } as URL
        // Throws if the intent was not built by createIntent, since the verifier is required.
        val codeVerifier = intent.getStringExtra("codeVerifier")!!
        supportActionBar?.hide()

        val appearance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("appearance", Appearance::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("appearance")
            } as Appearance
        // Falls back to DEFAULT when no appearance was passed.
        val appAppearance = appearance ?: Appearance.DEFAULT
        val backgroundColorResource =
        if (appAppearance == Appearance.DARK) {
            R.color.darkModeLoginBg
        } else {
            R.color.lightModeLoginBg
        }
        setContent {
            val chromeTabState by viewModel.state.collectAsState()

            when (chromeTabState.state) {
                ChromeTabLoginState.INIT -> {  }
                ChromeTabLoginState.CHROME_TABS_READY -> {
                    // Marked before starting the tab so onResume, which runs on return, can tell
                    // the tab was shown.
                    mCustomTabsOpened = true
                    startActivity(chromeTabState.launchIntent)
                }
                ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> {
                    val webView = try {
                        PipOidc.buildLoginWebView(
                            this,
                            loginUrl,
                            codeVerifier
                        ) { loginResult ->
                            CoroutineScope(Dispatchers.Default).launch {
                                PipOidc.onCustomTabLoginResult(loginResult)
                            }
                            // Finishes right away; the login result is delivered on a background
                            // coroutine and may arrive after the activity is gone.
                            finish()
                        }.also { webView ->
                            val webViewParent = webView.parent as? ViewGroup
                            // Detaches the WebView from any previous parent so the fallback
                            // composable can add it without a parent conflict.
                            webViewParent?.removeView(webView)
                        }
                    } catch (e: MissingWebViewPackageException) {  // webView may not be present
                        // No custom tab and no WebView is available, so the login fails and the
                        // activity closes.
                        PipOidc.onCustomTabLoginResult(
                            LoginResult.Failure.NoCustomTabOrWebViewException(
                                e
                            )
                        )
                        finish()
                        return@setContent
                    }
                    WebViewFallbackLogin(
                        this,
                        webView,
                        appAppearance,
                        backgroundColorResource
                    )
                }
                ChromeTabLoginState.DEEPLINK_HANDLING -> {
                } // just wait until login complete
                ChromeTabLoginState.LOGIN_COMPLETE -> {
                    finish()
                }
                ChromeTabLoginState.LOGIN_CANCELED -> {
                    PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                    finish()
                }
            }
        }
        // Runs after setContent so the collector is in place when the state changes; the
        // application context avoids holding the activity.
        viewModel.launchCustomTabs(
            context = applicationContext,
            loginUrl = loginUrl,
            colorRes = backgroundColorResource
        )
    }

    override fun onResume() {
        super.onResume()
        if (mCustomTabsOpened) {
            // If the user navigates back to the login activity without completing the login,
            // the service should be notified that the login was canceled.
            setContent {
                val chromeTabState by viewModel.state.collectAsState()
                // A redirect being handled or already complete counts as finished, so only a real
                // back navigation reports a cancel.
                if (!loginIsFinished(chromeTabState)) {
                    PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                    finish()
                } else if (chromeTabState.state == ChromeTabLoginState.LOGIN_COMPLETE) {
                    finish()
                }
            }
            mCustomTabsOpened = false
            // Closes once the login is canceled or complete; a redirect still being handled keeps
            // the activity open until it finishes.
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The redirect URI arrives here because the activity is already running; intents without
        // data are ignored.
        intent.data?.let { redirectLoginUrl ->
            viewModel.handleDeepLink(redirectLoginUrl)
        }
    }

    private fun loginIsFinished(chromeTabState: ChromeTabViewState): Boolean = (
            chromeTabState.state == ChromeTabLoginState.DEEPLINK_HANDLING ||
            chromeTabState.state == ChromeTabLoginState.LOGIN_COMPLETE
            )

    companion object {
        fun createIntent(
            context: Context,
            appearance: Appearance,
            loginUrl: URL,
            codeVerifier: String
        ): Intent {
            val intent = Intent(context, PipLoginActivity::class.java)
            intent.putExtra("appearance", appearance)
            intent.putExtra("loginUrl", loginUrl)
            intent.putExtra("codeVerifier", codeVerifier)
            return intent
        }
    }
}
