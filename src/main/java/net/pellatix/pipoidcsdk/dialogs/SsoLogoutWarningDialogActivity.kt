package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Activity for displaying a warning dialog before force logging out
 */
internal class SsoLogoutWarningDialogActivity : AppCompatActivity() {

    private val viewModel: SsoLogoutWarningViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContent, or the call throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // From API 33 the typed getSerializableExtra is used. If no appearance was stored, DEFAULT
        // is used.
        val appearance =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(EXTRA_APPEARANCE, Appearance::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_APPEARANCE) as Appearance
            } ?: Appearance.DEFAULT

        // Gives null when the intent has no extras, and 0 when the logo key is absent or holds
        // null.
        val appSiteLogo = if (appearance == Appearance.DARK) {
            intent.extras?.getInt(EXTRA_APP_SITE_LOGO_DARK)
        } else {
            intent.extras?.getInt(EXTRA_APP_SITE_LOGO_LIGHT)
        }
        val appSiteName = intent.getStringExtra(EXTRA_APP_SITE_NAME)

        viewModel.logoutDialogResult.observe(this) { result ->
            when (result) {
                // Every way of leaving the dialog without choosing logout cancels the logout.
                SsoLogoutWarningResult.Cancel,
                SsoLogoutWarningResult.Dismissed,
                SsoLogoutWarningResult.Close,
                -> {
                    // runBlocking holds the main thread until the handler returns, so finish()
                    // runs only after the result was reported.
                    runBlocking {
                        PipOidc.logoutHandler(doLogout = false)
                    }
                    finish()
                }
                // Logout is the only result that logs out. The network logout runs on the IO
                // dispatcher while the dialog closes; the result is reported when it is done.
                SsoLogoutWarningResult.Logout -> {
                    GlobalScope.launch(Dispatchers.Main.immediate) { PipOidc.logoutHandler(doLogout = true) }
                    finish()
                }
                else -> Unit
            }
        }

        setContent { LogoutWarningPopup(viewModel, appearance, appSiteName, appSiteLogo) }
    }

    companion object {

        private const val EXTRA_APPEARANCE = "appearance"
        private const val EXTRA_APP_SITE_NAME = "appSiteName"
        private const val EXTRA_APP_SITE_LOGO_LIGHT = "logo"
        private const val EXTRA_APP_SITE_LOGO_DARK = "darkLogo"

        /**
         * Both logo ids are passed so the activity can choose one from the appearance it resolves
         * on create.
         */
        fun createIntent(
            context: Context,
            appearance: Appearance,
            appSiteName: String?,
            @DrawableRes appSiteLogo: Int?,
            @DrawableRes appSiteLogoDark: Int?,
        ): Intent =
            Intent(context, SsoLogoutWarningDialogActivity::class.java).apply {
                putExtra(EXTRA_APPEARANCE, appearance)
                putExtra(EXTRA_APP_SITE_NAME, appSiteName)
                putExtra(EXTRA_APP_SITE_LOGO_LIGHT, appSiteLogo)
                putExtra(EXTRA_APP_SITE_LOGO_DARK, appSiteLogoDark)
            }
    }
}
