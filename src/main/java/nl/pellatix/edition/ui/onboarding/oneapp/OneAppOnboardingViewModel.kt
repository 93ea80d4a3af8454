package nl.pellatix.edition.ui.onboarding.oneapp

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class OneAppOnboardingViewModel @Inject constructor(
    mapper: OneAppOnboardingViewDataMapper,
    private val trackingManager: TrackingManager,
) : ViewModel() {
    /**
     * Starts at Welcome, so collectors always get a value before any click.
     */
    private val _viewState =
        MutableStateFlow<OneAppOnboardingViewState>(OneAppOnboardingViewState.Welcome(mapper.invoke()))
    val viewState: StateFlow<OneAppOnboardingViewState> = _viewState.asStateFlow()

    /**
     * Tracked once per view model instance, so a configuration change does not log the screen view
     * again.
     */
    init {
        trackWelcomeScreen()
    }

    /**
     * Moves from Welcome to PushNotifications; clicking again sets the same state and, being a
     * StateFlow, emits nothing new.
     */
    fun onContinueButtonClicked() {
        launch {
            _viewState.emit(OneAppOnboardingViewState.PushNotifications)
        }
    }

    private fun trackWelcomeScreen() {
        trackingManager.screenView.safeTrack(ScreenViewEvent.OnboardingWelcome())
    }
}
