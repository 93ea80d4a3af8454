package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.domain.messaging.SuppressFirebaseInAppMessagingUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveEditionBottomNavigationCoachMarkStateUseCase
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionBottomNavigationCoachMarkViewData
import nl.pellatix.edition.feature.legacy.edition.coachmark.toBottomNavigationViewData
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.navigation.StartupDeeplinkHandler
import nl.pellatix.edition.navigation.model.StartupDeeplink
import nl.pellatix.edition.ui.launcher.LauncherParams
import nl.pellatix.edition.ui.subscription.GetSubscriptionPageIdUseCase
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.network.httpnetwork.ApiHostRepo

@HiltViewModel
class MainViewModel @Inject internal constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    internal val apiHostRepo: ApiHostRepo,
    internal val consentManager: ConsentManager,
    private val configProvider: ConfigProvider,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val onboardingStepDelegate: OnboardingStepDelegate,
    internal val pushTokenRepository: PushTokenRepository,
    private val stateResolver: LaunchStateResolver,
    private val startupDeeplinkHandler: StartupDeeplinkHandler,
    private val startupDeeplinkTrackingDelegate: StartupDeeplinkTrackingDelegate,
    private val suppressFirebaseInAppMessagingUseCase: SuppressFirebaseInAppMessagingUseCase,
    private val getSubscriptionPageIdUseCase: GetSubscriptionPageIdUseCase,
    private val dismissEditionCoachMarkUseCase: DismissEditionCoachMarkUseCase,
    observeEditionBottomNavigationCoachMarkStateUseCase: ObserveEditionBottomNavigationCoachMarkStateUseCase,
) : ViewModel(),
    OnboardingStepDelegate by onboardingStepDelegate,
    StartupDeeplinkTrackingDelegate by startupDeeplinkTrackingDelegate {
    /**
     * This holds the last intent passed to processDeeplink and is used only to skip duplicate
     * deeplinks.
     */
    private var previousIntent: Intent? = null

    private var consentJob: Job? = null

    private val _viewState = MutableStateFlow<MainViewState>(MainViewState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _deeplinkEvent = mutableSingleLiveEventFlow<StartupDeeplink>()
    val deeplinkEvent = _deeplinkEvent.asFlow()

    internal val _editionBottomNavigationCoachMarkViewData = MutableStateFlow<EditionBottomNavigationCoachMarkViewData>(
        value = EditionBottomNavigationCoachMarkViewData.Hidden,
    )

    init {
        // This collects for the lifetime of the view model and mirrors every coach mark state
        // change into the view data, which starts as Hidden.
        viewModelScope.launch {
            observeEditionBottomNavigationCoachMarkStateUseCase()
                .map { it.toBottomNavigationViewData() }
                .collect { _editionBottomNavigationCoachMarkViewData.value = it }
        }
    }

    fun checkSsoSession(activity: FragmentActivity) {
        launch {
            authenticationFlowHelper.isSsoSessionFlow(this, activity)
        }
    }

    fun validateState(activity: Activity, intent: Intent?) {
        viewModelScope.launch(Coroutines.IO) {
            _viewState.emit(
                when (val launchState = stateResolver.resolve(activity, intent)) {
                    is LaunchState.GooglePlayServicesError ->
                        MainViewState.GooglePlayServicesError(launchState.resultCode)

                    // In-app messages are allowed on Home and suppressed during Onboarding, so
                    // every launch state except the error and restart states sets the suppression
                    // flag.
                    LaunchState.Home -> MainViewState.Home.also {
                        suppressFirebaseInAppMessagingUseCase(false)
                    }

                    LaunchState.Onboarding -> MainViewState.Onboarding.also {
                        suppressFirebaseInAppMessagingUseCase(true)
                    }

                    is LaunchState.Restart -> MainViewState.Restart.also {
                        // The default shared preferences are wiped before the Restart state is
                        // emitted, because the emit waits for this suspend call to return.
                        activity.clearAppPreferences(launchState.launcherParams)
                    }
                },
            )
            // Deeplink handling runs only after the view state has been emitted, so collectors see
            // the screen state before any deeplink event for it.
            processDeeplink(intent)
        }
    }

    fun isNewEditionView(): Boolean =
        configProvider.isNewEditionEnabled().enabled

    private suspend fun processDeeplink(intent: Intent?) {
        // Returning on an intent equal to the last one stops a repeated validateState call for the
        // same intent from emitting and tracking its deeplink twice. Equality here is Intent's own
        // equals, so it is reference equality.
        if (previousIntent == intent) return
        intent?.let { startupDeeplinkHandler.getDeeplink(it) }?.let { deeplink ->
            trackDeeplink(deeplink = deeplink)
            _deeplinkEvent.emit(deeplink)
        }
        // This is recorded even when the intent is null or holds no deeplink, so a later call with
        // that same intent is skipped too.
        previousIntent = intent
    }

    fun checkConsentOnLoginStateChange(activity: Activity) {
        consentJob?.cancel()
        consentJob = viewModelScope.launch {
            // Consent is refreshed on every login state emission, including the first. Calling
            // this again cancels the previous collector and starts a new one for the given activity.
            observeIsLoggedInStateUseCase()
                .collect { consentManager.refreshConsent(activity) }
        }
    }

    fun getSubscriptionPageId() = getSubscriptionPageIdUseCase()

    fun onCoachMarkCloseClick() {
        // The dismiss runs only while Home is shown and the coach mark is visible, so a close
        // click in any other state changes nothing.
        if (viewState.value is MainViewState.Home &&
            _editionBottomNavigationCoachMarkViewData.value is EditionBottomNavigationCoachMarkViewData.Shown
        ) {
            launch { dismissEditionCoachMarkUseCase(EditionCoachMarkType.BottomNavigation) }
        }
    }

    /**
     * Clears all default shared preferences, then applies the new API hosts and push token from
     * the launcher params. The result is the Boolean from handlePushTokenChange, and the caller
     * ignores it.
     */
    private suspend fun Context.clearAppPreferences(
        launcherParams: LauncherParams,
    ): Boolean = withContext(Coroutines.IO) {
        val preferenceManager = PreferenceManager.getDefaultSharedPreferences(this@clearAppPreferences)
        // edit without commit = true applies the change asynchronously, so the disk write may
        // finish after this function returns.
        preferenceManager.edit {
            clear()
        }

        launcherParams.updateNewHosts(apiHostRepo)
        launcherParams.handlePushTokenChange {
            pushTokenRepository.setPushToken(it)
        }
    }
}
