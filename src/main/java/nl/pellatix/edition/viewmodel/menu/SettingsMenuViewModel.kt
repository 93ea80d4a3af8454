package nl.pellatix.edition.viewmodel.menu

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.domain.data.settings.domain.extensions.isLogoutItem
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsViewData
import nl.pellatix.edition.domain.data.settings.domain.usecase.GetSettingsMenuUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.GetUserEmailAddressUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.ui.menu.SettingsMenuMapper
import nl.pellatix.edition.ui.menu.UserSession
import nl.pellatix.ui.utils.toViewData
import org.jetbrains.annotations.VisibleForTesting
import unnamed.menuNavClickEvent
import unnamed.newMenuLinkEvent

@HiltViewModel
class SettingsMenuViewModel @Inject internal constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val getSettingsMenuUseCase: GetSettingsMenuUseCase,
    private val getUserEmailAddressUseCase: GetUserEmailAddressUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val settingsMenuMapper: SettingsMenuMapper,
    private val trackingManager: TrackingManager
) : ViewModel() {

    /**
     * Starts as Loading and leaves it only once the first fetch completes after the login-state
     * flow emits.
     */
    private val _settingsViewData: MutableStateFlow<SettingsViewData> =
        MutableStateFlow(SettingsViewData.Loading)
    val settingsViewData: StateFlow<SettingsViewData> = _settingsViewData.asStateFlow()

    init {
        setupServiceMenu()
    }

    private fun setupServiceMenu() {
        // Reload the menu whenever the login state changes
        launch {
            // Each login-state emission starts a separate fetch, so several quick changes can run
            // fetches side by side; whichever finishes last sets the view data.
            observeIsLoggedInStateUseCase.invoke().collect {
                updateLoggedInState()
            }
        }
        analyticsDispatcher.menuNavClickEvent()
        trackingManager.lorrovia.trackLorroviaEvent("Instellingen")
    }

    fun onSettingItemClicked(activity: AppCompatActivity, item: SettingsItem) {
        analyticsDispatcher.newMenuLinkEvent(item.title)
        // Every click is tracked with the item title; only the logout item triggers further action
        // here.
        if (item.isLogoutItem()) {
            launchLogout(activity)
        }
    }

    fun launchLogout(activity: Activity){
        // Runs in viewModelScope, so the logout coroutine is cancelled if this view model is
        // cleared first.
        viewModelScope.launch {
            authenticationFlowHelper.logout(activity = activity)
        }
    }

    private fun updateLoggedInState() {
        launch {
            fetchSettings()
        }
    }

    private suspend fun fetchSettings() {
        when (val result = getSettingsMenuUseCase()) {
            is ResultOf.Success -> {
                // The user session is read when the fetch completes, not when the login change was
                // emitted, so the menu reflects the login state at that moment.
                _settingsViewData.emit(SettingsViewData.Success(settingsMenuMapper(result.value, getUserSession())))
            }

            is ResultOf.Error -> {
                // On failure the previous Success content is replaced by Error, so a reload after
                // a login change can hide a menu that had loaded before.
                _settingsViewData.emit(SettingsViewData.Error(generateGeneralDomainError(result.error).toViewData()))
                val logger = Tolbaaken.logger
                // Logging is skipped when no Tolbaaken logger is set; the Error state is still
                // emitted above.
                if (logger != null) {
                    Tolbaaken.log(logger, null, "Failed to load settings menu: ${result.error.message}", null, TolbaakenLogLevel.Debug)
                }
            }
        }
    }

    @VisibleForTesting
    fun getUserSession(): UserSession {
        // A logged-in user carries the email address; otherwise the session is Guest.
        return if (isLoggedInUseCase()) {
            UserSession.LoggedIn(getUserEmailAddressUseCase())
        } else {
            UserSession.Guest
        }
    }

    fun trackServiceMenuScreenOpenEvent(): Boolean {
        // Returns the tracker's result so the caller can tell whether the screen view was
        // recorded.
        return trackingManager.screenView.safeTrack(ScreenViewEvent.Menu("instellingen"))
    }

}
