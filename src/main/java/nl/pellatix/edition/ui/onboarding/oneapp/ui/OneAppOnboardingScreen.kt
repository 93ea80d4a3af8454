package nl.pellatix.edition.ui.onboarding.oneapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.ui.onboarding.oneapp.OneAppOnboardingViewModel
import nl.pellatix.edition.ui.onboarding.oneapp.OneAppOnboardingViewState

@Composable
fun OneAppOnboardingScreen(
    viewModel: OneAppOnboardingViewModel = hiltViewModel(),
    fragmentManager: FragmentManager,
) {
    // Collection stops while the lifecycle is below started, so state changes are not applied
    // while the screen is hidden.
    val viewState by viewModel.viewState
        .collectAsStateWithLifecycle()

    // Binding the state to a local lets the Welcome branch read viewData after the smart cast.
    when (val state = viewState) {
        is OneAppOnboardingViewState.Welcome -> {
            OneAppOnboardingWelcomeScreen(
                viewData = state.viewData,
                onContinueClicked = viewModel::onContinueButtonClicked,
            )
        }
        // PushNotifications is matched as a single object, with no payload to pass down.
        OneAppOnboardingViewState.PushNotifications -> {
            OneAppOnboardingPushSettingsScreen(
                fragmentManager = fragmentManager,
            )
        }
        else -> {
            // Other states show nothing here.
        }
    }
}
