package net.pellatix.pipoidcsdk.dialogs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

class SsoMultipleSessionDialogActivity : AppCompatActivity() {

    private val viewModel by viewModels<SsoMultipleSessionDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // The typed getter exists only from API 33; older devices cast each element instead. A
        // missing extra yields an empty list.
        @Suppress("DEPRECATION")
        val pipSessions: List<PipSession> = intent
            .let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra("pipSessions", PipSession::class.java)
                else intent.getParcelableArrayListExtra<Parcelable>("pipSessions")?.map { it as PipSession }
            } ?: listOf()

        // A missing or null appearance falls back to DEFAULT.
        @Suppress("DEPRECATION")
        val appearance: Appearance = intent
            .let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("appearance", Appearance::class.java)
                else intent.getSerializableExtra("appearance") as Appearance?
            } ?: Appearance.DEFAULT

        // A missing logo extra reads as 0 from getInt, not null.
        val logo = if (appearance === Appearance.DARK) intent.extras?.getInt("darkLogo") else intent.extras?.getInt("logo")

        val appSiteName = intent.extras?.getString("appSiteName")

        // Fires once a session is picked: selection is handled first, then Selected is recorded so
        // onStop does not report a cancel.
        viewModel.selectedSession.observe(this) {
            // Blocks so the session selection is fully handled before the result is set and the activity finishes.
            runBlocking(Dispatchers.IO) {
                PipOidc.handleSessionSelected(it, true)
            }
            viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Selected)
            finish()
        }

        // Every outcome finishes the activity; only Cancel, Dismissed and NewLogin report back,
        // since Selected was already handled by the session observer.
        viewModel.ssoMultipleSessionsDialogResult.observe(this) {
            when (it) {
                SsoMultipleSessionsDialogResult.Cancel,
                SsoMultipleSessionsDialogResult.Dismissed -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
                    finish()
                }
                SsoMultipleSessionsDialogResult.Selected  -> finish()
                SsoMultipleSessionsDialogResult.NewLogin  -> {
                    PipOidc.handleSessionDialogResult(SsoLoginResult.StartNewLogin)
                    finish()
                }
            }
        }

        setContent {
            MultipleSessionsPopup(
                viewModel = viewModel,
                pipSessions = pipSessions,
                appearance = appearance,
                appSiteName = appSiteName,
                logo = logo
            )
        }
    }

    /**
     * Leaving without any result, such as pressing home, is reported as a user cancel so the
     * waiting login flow is not left hanging.
     */
    override fun onStop() {
        super.onStop()

        if (!isChangingConfigurations && !viewModel.ssoMultipleSessionsDialogResult.isInitialized) {
            PipOidc.handleSessionDialogResult(SsoLoginResult.CanceledByUser)
        }
    }

    companion object {
        /**
         * Logo extras are optional; a null logo is stored as a null extra and read back as 0.
         */
        fun createIntent(
            pipSessions: ArrayList<PipSession>,
            appearance: Appearance?,
            @DrawableRes appSiteLogo: Int?,
            @DrawableRes appSiteLogoDark: Int?,
            appSiteName: String?,
            context: Context
        ): Intent {
            return Intent(context, SsoMultipleSessionDialogActivity::class.java).also {
                it.putExtra("pipSessions", pipSessions)
                it.putExtra("appearance", appearance)
                it.putExtra("logo", appSiteLogo)
                it.putExtra("darkLogo", appSiteLogoDark)
                it.putExtra("appSiteName", appSiteName)
            }
        }
    }
}
