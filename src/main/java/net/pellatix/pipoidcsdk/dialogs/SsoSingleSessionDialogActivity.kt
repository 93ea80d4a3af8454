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
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

internal open class SsoSingleSessionDialogActivity : AppCompatActivity() {

    private val viewModel: SsoSingleSessionDialogViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent adds content, or the window feature request is refused.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // A missing or unreadable "appearance" extra falls back to Appearance.DEFAULT.
        val appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "appearance",
                Appearance::class.java
            ) else intent.getSerializableExtra("appearance") as Appearance)
                ?: Appearance.DEFAULT
        // On API 33 and up a missing "loginResult" gives null, which the Cancel, Dismissed and
        // CloseButton paths then fail on with !!; below 33 the cast itself throws when the extra
        // is missing.
        val loginResult =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras?.getSerializable(
                "loginResult",
                SsoLoginResult::class.java
            ) else intent.extras?.getSerializable("loginResult") as SsoLoginResult)
        // getInt returns 0 when the key is absent; createIntent with a null logo puts no Int
        // extra, so null logos reach the popup as 0, not null.
        val logoId =
            if (appearance == Appearance.DARK) intent.extras?.getInt("darkLogo") else intent.extras?.getInt(
                "logo"
            )
        val emailValue =
            intent.extras?.getString("email")

        // Every dismiss-like result hands the original session back unchanged, and only NewLogin
        // asks for a fresh login; each path reports exactly once, then finishes.
        viewModel.ssoSingleSessionDialogResult.observe(this) { result ->
            if (result == SsoSingleSessionDialogResult.Cancel || result == SsoSingleSessionDialogResult.Dismissed || result == SsoSingleSessionDialogResult.CloseButton) {
                PipOidc.handleSessionDialogResult(loginResult!!)
                finish() // close the dialog
            } else if (result == SsoSingleSessionDialogResult.NewLogin) {
                PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                finish()
            }
        }

        setContent {
            SingleSessionPopup(
                viewModel,
                appearance = appearance,
                email = emailValue,
                logo = logoId
            )
        }
    }

    companion object {
        fun createIntent(
            email: String,
            loginResult: SsoLoginResult.Success,
            appearance: Appearance,
            @DrawableRes appSiteLogo: Int?,
            @DrawableRes appSiteLogoDark: Int?,
            appSiteName: String?,
            context: Context
        ) =
            Intent(
                context,
                SsoSingleSessionDialogActivity::class.java
            ).also {
                it.putExtra("email", email)
                it.putExtra("loginResult", loginResult)
                it.putExtra("appearance", appearance)
                it.putExtra("logo", appSiteLogo)
                it.putExtra("darkLogo", appSiteLogoDark)
                // "appSiteName" is written here but never read in onCreate.
                it.putExtra("appSiteName", appSiteName)
            }
    }

}
