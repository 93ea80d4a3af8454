package nl.pellatix.edition.viewmodel.onboarding

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.isDisabledOnboardingSkipButton
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import unnamed.newPreLoginSkipButtonClick
import unnamed.newPreLoginUnderstandButtonClick

@HiltViewModel
class OnboardingLoginInformationViewModel @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val configManager: ConfigManager,
    private val onboardingStepDelegate: OnboardingStepDelegate,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val trackingManager: TrackingManager,
    private val consentManager: ConsentManager,
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate {

    val loginLiveData = ViewModelLiveData<Boolean>()

    /**
     * Null means the SSO check has not finished yet; true or false arrives once checkSsoSession
     * completes.
     */
    private val _isSsoSessionFlowState = MutableStateFlow<Boolean?>(null)
    val isSsoSessionFlowState = _isSsoSessionFlowState.asStateFlow()

    private fun authorizationRepositoryObserver(isLoggedIn: Boolean) {
        loginLiveData.setResult(RepositoryResult.ofSuccess(isLoggedIn))
    }

    /**
     * Starts collecting login changes for the whole life of the view model, so loginLiveData
     * reflects logins finished outside this screen too.
     */
    init {
        launch {
            observeLoggedInStateChangeUseCase().collect {
                authorizationRepositoryObserver(it)
            }
        }
    }

    fun isLoggedIn() = isLoggedInUseCase()

    /**
     * Login runs in the view model's coroutine; the result reaches loginLiveData through the
     * observer started in init, not from this call.
     */
    fun startLoginFlow(activity: Activity, loginMedium: LoginMedium) {
        launch {
            authenticationFlowHelper.login(activity, loginMedium)
        }
    }

    fun checkSsoSession(activity: FragmentActivity) {
        launch {
            // The activity is captured by the coroutine until it completes, so the check should
            // finish or be cancelled with the view model.
            _isSsoSessionFlowState.update { authenticationFlowHelper.isSsoSessionFlow(this, activity) }
        }
    }

    // region tracking
    fun trackScreenShown() {
        // The tracking scope is reset before the screen view is sent so the event is not tagged
        // with an earlier scope.
        analyticsStateRepository.switchToTrackingScope(AnalyticsScope.noScope())
        trackingManager.screenView
            .safeTrack(ScreenViewEvent.OnboardingLoginInfo())
    }

    fun trackSkipButtonClicked() {
        analyticsDispatcher.newPreLoginSkipButtonClick()
    }

    fun trackUnderstandButtonClicked() {
        analyticsDispatcher.newPreLoginUnderstandButtonClick()
    }
    // endregion

    fun isDisabledOnboardingSkipButton(): Boolean {
        // Read from remote config on each call, so the answer can change between calls.
        return configManager.isDisabledOnboardingSkipButton()
    }

    /**
     * Uses viewModelScope directly and returns the Job so the caller can wait for or cancel the
     * refresh.
     */
    fun refreshConsent(activity: Activity): Job = viewModelScope.launch {
        consentManager.refreshConsent(activity)
    }
}
