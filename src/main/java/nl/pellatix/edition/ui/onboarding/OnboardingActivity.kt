package nl.pellatix.edition.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nl.pellatix.edition.R
import nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {

    private val viewModel: OnboardingIntroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        setIntroText()
        setContinueButton()
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume records every return to this screen, not only the first creation.
        viewModel.trackOnboardingWelcomeScreenView()
    }

    private fun setIntroText() {
        // The subline string is handed to the view model first, so the collector below receives
        // text derived from it.
        viewModel.setIntroText(getString(R.string.Onboarding_live_intro_subline))
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed; the
            // text is parsed as HTML, so markup in it is rendered.
            viewModel.introText.collect { text ->
                findViewById<TextView>(R.id.intro_text)?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun setContinueButton() {
        findViewById<View>(R.id.include_button)?.setOnClickListener {
            lifecycleScope.launch {
                // A null intent still finishes this screen, leaving the onboarding flow without
                // opening a next step.
                viewModel.getNextOnboardingIntent(this@OnboardingActivity, "intro")?.apply { startActivity(this) }
                finish()
                // Zero resources suppress the exit animation so the switch to the next step looks
                // seamless.
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Back only closes this screen instead of running the default handling.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object
}
