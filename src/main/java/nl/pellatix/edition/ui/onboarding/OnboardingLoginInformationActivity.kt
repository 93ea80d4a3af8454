package nl.pellatix.edition.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.databinding.ActivityLoginInformationBinding
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.ui.DataBindingAdapters
import nl.pellatix.edition.ui.compose.andInDarkMode
import nl.pellatix.edition.viewmodel.onboarding.OnboardingLoginInformationViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnboardingLoginInformationActivity :
    Hilt_OnboardingLoginInformationActivity() {

    @Inject
    lateinit var router: Router

    val binding: ActivityLoginInformationBinding by DataBindingAdapters.binding<ActivityLoginInformationBinding>(
        this,
        R.layout.activity_login_information
    )

    val viewModel: OnboardingLoginInformationViewModel by viewModels()

    private val isOnboardingFlow: Boolean by lazy {
        // A missing extra is treated as the onboarding flow.
        intent.getBooleanExtra(
            "is_onboarding_login",
            true
        )
    }

    private val redirectUrl: String? by lazy { intent.getStringExtra("redirect_url") }
    private val loginMedium: LoginMedium? by lazy {
        // The typed getSerializableExtra is only used above API 33; older versions use the
        // deprecated cast form, and any non-LoginMedium value becomes null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("login_medium", LoginMedium::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("login_medium") as? LoginMedium
        }
    }

    // Set once the next resume should close this screen
    private var oidcFlowCloseOnNextResume = false

    // Set when the login flow was started directly from onCreate
    private var oidcFlowWasIntentJustStarted = false

    // Running lookup of the next onboarding screen, if any
    private var nextStepJob: Job? = null

    companion object {
        fun createIntent(
            context: Context,
            isOnboardingLogin: Boolean,
            redirectUrl: String?,
            loginMedium: LoginMedium
        ): Intent {
            return Intent(context, OnboardingLoginInformationActivity::class.java).also {
                it.putExtra("is_onboarding_login", isOnboardingLogin)
                it.putExtra("redirect_url", redirectUrl)
                it.putExtra("login_medium", loginMedium)
            }
        }
    }

    private fun onCreateOnboardingFlow() {
        binding.apply {
            setModel(viewModel.loginLiveData.getBindingModel())

            if (isOnboardingFlow) {
                // Read once, outside the composable, so the skip action does not re-query the view
                // model on recomposition.
                val disabledSkip = viewModel.isDisabledOnboardingSkipButton()
                loginInformationToolbar.setContent {
                    Toolbar(
                        viewData = ToolbarViewData(
                            content = ToolbarViewData.Content.Image(
                                drawable = andInDarkMode(
                                    day = R.drawable.logo_dpg_account,
                                    night = R.drawable.logo_dpg_account_night
                                )
                            ),
                            actions = ToolbarViewData.Actions.Custom {
                                if (!disabledSkip) {
                                    Text(
                                        text = stringResource(R.string.Paywall_registration_skip).uppercase(
                                            Locale.ROOT
                                        ),
                                        modifier = Modifier
                                            .padding(end = 16.dp)
                                            .clickable { onLoginInformationToolbarItemClick() },
                                        color = colorResource(R.color.paywall_registration_skip),
                                        fontSize = 14.sp,
                                    )
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Skipping waits until the SSO check has produced a value, either true or false, before
     * tracking and moving on.
     */
    internal fun onLoginInformationToolbarItemClick() {
        lifecycleScope.launch {
            viewModel.isSsoSessionFlowState.collect { isSsoSession ->
                if (isSsoSession != null) {
                    viewModel.trackSkipButtonClicked()
                    moveToNextStep()
                }
            }
        }
    }

    /**
     * The flag is set after starting login so the next onPostResume arms the close rather than
     * closing.
     */
    private fun onCreateMenuFlow() {
        openLoginFlow()
        oidcFlowWasIntentJustStarted = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenShown()
    }

    /**
     * The menu flow launches the login screen from onCreate, so the first post-resume after that
     * only arms the flag; the following one, when the user comes back from login, closes this
     * screen. Reordering these two checks would finish on the very first resume.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (oidcFlowCloseOnNextResume) {
            finish()
        }
        if (oidcFlowWasIntentJustStarted) {
            oidcFlowCloseOnNextResume = true
        }
    }

    /**
     * Both flags are saved so a recreated activity keeps its place in the close-on-return sequence
     * instead of relaunching login or staying open.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("oidcFlowCloseOnNextResume", oidcFlowCloseOnNextResume)
        outState.putBoolean("oidcFlowWasIntentJustStarted", oidcFlowWasIntentJustStarted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkSsoSession(this)
        // Restored before the flow branches so onPostResume sees the state from before recreation.
        if (savedInstanceState != null) {
            oidcFlowCloseOnNextResume =
                savedInstanceState.getBoolean("oidcFlowCloseOnNextResume")
            oidcFlowWasIntentJustStarted =
                savedInstanceState.getBoolean("oidcFlowWasIntentJustStarted")
        }
        // An already logged-in user is sent straight on; this call finishes the activity (in
        // onboarding, once the next screen is started), and later steps check isFinishing.
        checkIfLoginRequired()

        if (isOnboardingFlow) {
            onCreateOnboardingFlow()
        } else if (savedInstanceState == null) {
            onCreateMenuFlow()
        }

        viewModel.loginLiveData.observe(this) {
            moveToNextStep()
        }

        // Collection runs while the lifecycle is at least CREATED, so a true result can move on
        // even when the screen is not visible. When the result is false, only the confirm button
        // is wired to start login; null means the check has not finished and is ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isSsoSessionFlowState.collect { isSsoSession ->
                    if (isSsoSession != null) {
                        if (isSsoSession) {
                            viewModel.refreshConsent(this@OnboardingLoginInformationActivity)
                            moveToNextStep()
                        } else {
                            binding.confirm.setOnClickListener {
                                viewModel.trackUnderstandButtonClicked()
                                openLoginFlow()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkIfLoginRequired() {
        if (viewModel.isLoggedIn()) {
            moveToNextStep()
        }
    }

    /**
     * In onboarding the next intent is fetched asynchronously, and the launched coroutine starts
     * the next screen and then finishes this one. A redirect URL is only used
     * outside onboarding, and with neither the screen simply closes.
     */
    internal fun moveToNextStep() {
        redirectUrl.let { redirect ->
            if (isOnboardingFlow && !isFinishing) {
                if (nextStepJob?.isActive == true) return
                nextStepJob = lifecycleScope.launch {
                    viewModel.getNextOnboardingIntent(
                        this@OnboardingLoginInformationActivity,
                        "sso-login"
                    )?.let {
                        startActivity(it)
                    }
                    // no animation
                    overridePendingTransition(0, 0)
                    finish()
                }
                return
            } else if (redirect != null) {
                this.router.navigateTo(
                    activity = this,
                    destination = Router.Destination.Url(redirect)
                )
            }
        }
        finish()
    }

    internal fun openLoginFlow() {
        // Skips starting login when a previous step already finished this screen.
        if (!isFinishing)
                // A missing login medium falls back to OTHER.
                viewModel.startLoginFlow(this, loginMedium ?: LoginMedium.OTHER)
    }
}
