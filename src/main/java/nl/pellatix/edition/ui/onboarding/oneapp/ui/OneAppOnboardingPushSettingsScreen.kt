package nl.pellatix.edition.ui.onboarding.oneapp.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsFragment

/**
 * Shows the push settings step by hosting a fragment, since that screen exists only as a fragment.
 */
@Composable
fun OneAppOnboardingPushSettingsScreen(
    fragmentManager: FragmentManager,
) {
    // A new OnboardingPushSettingsFragment is added into the container's view id through the given
    // fragment manager.
    FragmentContainer(
        modifier = Modifier.fillMaxSize(),
        fragmentManager = fragmentManager,
    ) { id ->
        add(id, OnboardingPushSettingsFragment())
    }
}
