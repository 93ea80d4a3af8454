/*
 * Shows a Compose screen with a title, the push settings preference fragment embedded as a child
 * fragment, and a button to go on. The button requests POST_NOTIFICATIONS only when a push
 * category is selected and the permission is needed. Otherwise it moves on at once. The answer to
 * the permission request goes to the view model. The fragment moves on when the view model's
 * pushPermission emits. Moving on asks the view model for the next onboarding intent, starts it if
 * there is one, and finishes the activity.
 */
package nl.pellatix.edition.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.push.ui.view.PushSettingsPreferenceFragment
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewmodel.onboarding.PushOnboardingViewModel

/**
 * The push step of the onboarding: the push categories to choose from, and a button to go on.
 * Going on with a category chosen first asks for the notification permission where Android
 * requires it.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardingPushSettingsFragment : Hilt_OnboardingPushSettingsFragment() {

    /**
     * Set by Hilt injection and read when the content composes, to theme the screen for this
     * brand.
     */
    @Inject
    lateinit var brand: DpgBrand

    private val viewModel: PushOnboardingViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. The lambda receives true when the user grants the
     * permission.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.pushNotificationGranted(granted)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme(brand = brand) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = stringResource(R.string.Onboarding_live_pushSettings_title),
                        modifier = Modifier.padding(Spacing.x200),
                        color = AppTheme.colors.textPrimary,
                    )
                    // childFragmentManager makes the preference fragment a child of this fragment.
                    // weight(1f) lets it fill the space between the title and the button.
                    FragmentContainer(
                        modifier = Modifier.weight(1f),
                        fragmentManager = childFragmentManager,
                    ) { id ->
                        add(id, PushSettingsPreferenceFragment())
                    }
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth().padding(Spacing.x200),
                        text = stringResource(R.string.Onboarding_live_pushSettings_toNextScreen),
                        onClick = ::onNextClicked,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whatever the answer to the permission question, the onboarding goes on.
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle's scope, so collecting stops when the view is
            // destroyed. Every emission calls goToNextStep.
            viewModel.pushPermission.collect { goToNextStep() }
        }
    }

    private fun onNextClicked() {
        // With no category selected, the permission is never requested. For example, on a device
        // below API 33, needsNotificationPermission is false, so the button always moves on
        // directly.
        if (viewModel.hasPushCategorySelected() && needsNotificationPermission()) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            goToNextStep()
        }
    }

    /**
     * Below TIRAMISU (API 33) there is no runtime notification permission, so this is false. On 33
     * and up, it is true only while the permission is not yet granted.
     */
    private fun needsNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED

    private fun goToNextStep() {
        val activity = requireActivity()
        // Runs in the activity's lifecycleScope rather than the view's, so the work is tied to the
        // activity that gets finished.
        activity.lifecycleScope.launch {
            viewModel.getNextOnboardingIntent(activity, STEP_NAME)?.let(activity::startActivity)
            // Runs whether or not an intent came back. With null, no activity is started and the
            // activity simply closes.
            activity.finish()
        }
    }

    private companion object {
        /**
         * The name by which this step is identified to the view model when asking for the next
         * intent.
         */
        const val STEP_NAME = "pushsettings"
    }
}
