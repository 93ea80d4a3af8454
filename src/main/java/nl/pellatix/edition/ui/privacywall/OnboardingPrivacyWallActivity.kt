package nl.pellatix.edition.ui.privacywall

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnboardingPrivacyWallActivity :
    Hilt_OnboardingPrivacyWallActivity(),
    ErrorHandlerDialogCallbacks,
    OnboardingPrivacyWallFragment.PrivacyWallFinishedListener {
    private val viewModel by viewModels<OnboardingIntroViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_onboarding)
        viewModel.setIntroText(getString(R.string.Onboarding_live_intro_subline))
    }

    /**
     * The fragment holds the listener in a plain field, so it is set again on every attach,
     * including after recreation.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is OnboardingPrivacyWallFragment) {
            fragment.privacyWallFinishedListener = this
        }
    }

    override fun onPrivacyWallFinished() {
        lifecycleScope.launch {
            // Starts the next onboarding step only when one is returned; this activity finishes
            // either way.
            viewModel.getNextOnboardingIntent(this@OnboardingPrivacyWallActivity, "privacywall")?.let {
                startActivity(it)
            }
            finish()
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {}
    /**
     * A negative press skips ahead exactly as if the wall had finished.
     */
    override fun onDialogNegativeButtonPressed(
        dialogId: Int,
        action: Intent?
    ) {
        onPrivacyWallFinished()
    }

    companion object
}
