package nl.pellatix.edition.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent

@HiltViewModel
class OnboardingIntroViewModel @Inject constructor(
    private val trackingManager: TrackingManager,
    private val onboardingStepDelegate: OnboardingStepDelegate,
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate {

    /**
     * Starts empty until setIntroText is called, so collectors first see an empty string.
     */
    private val _introText = MutableStateFlow("")
    internal val introText: StateFlow<String> = _introText

    fun setIntroText(introText: String) {
        _introText.value = introText
    }

    /**
     * Returns safeTrack's result, letting the caller know whether the screen view was tracked.
     */
    fun trackOnboardingWelcomeScreenView(): Boolean {
        return trackingManager.screenView
            .safeTrack(ScreenViewEvent.OnboardingWelcome())
    }
}
