package nl.pellatix.edition.ui.onboarding

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.R

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnboardingPushSettingsActivity : Hilt_OnboardingPushSettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_pushsettings)
    }

    /**
     * Back only closes this screen, like the intro screen, instead of running the default
     * handling.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object
}
