package nl.pellatix.edition.push.ui.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.extensions.getSubscribedCategories
import nl.pellatix.edition.push.repository.PushRepository

/**
 * This view model holds the push sections shown for one location, applies category toggles and
 * tracks them.
 */
@HiltViewModel
class PushSettingsViewModel @Inject constructor(
    private val trackingManager: TrackingManager,
    private val pushRepository: PushRepository,
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val notificationManager: NotificationManagerCompat
) : ViewModel() {

    var pushSettingsLocation: PushSettingsLocation = PushSettingsLocation.Settings
    val pushCategoriesLoading = MutableLiveData(true)
    private val _filteredPushSections = MutableLiveData<ResultOf<List<PushSection>, DomainError>>()
    /**
     * The first read of this property starts a load, so pushSettingsLocation must be set before
     * then; reading it earlier loads sections for the Settings location.
     */
    val filteredPushSections: LiveData<ResultOf<List<PushSection>, DomainError>> by lazy {
        reloadPushCategories()
        _filteredPushSections
    }
    private val _pushPermissions = MutableLiveData<Boolean>()
    val loadingPushSections
        get() = pushRepository.getLoadingPushSections()
    val pushPermissions
        get(): LiveData<Boolean> {
            // Every read re-checks the system notification setting, so a permission change made
            // outside the app shows up the next time this is observed.
            updatePushPermission()
            return _pushPermissions
        }

    fun reloadPushCategories() {
        Tolbaaken.d("Init push categories: ${pushRepository.pushSections}")

        viewModelScope.launch {
            pushCategoriesLoading.value = true

            val result =
                pushRepository.fetchAvailablePushSections(pushSettingsLocation).mapError {
                    it.generateGeneralDomainError()
                }

            // The result is posted before the onboarding defaults run, and posted again once they
            // have run, so those categories then show as checked.
            _filteredPushSections.value = result

            when (result) {
                is ResultOf.Success -> {
                    // During onboarding, categories marked as enabled by default are switched on right away
                    result.value.forEach { pushSection ->
                        pushSection.categories.forEach { pushCategory ->
                            if (pushSettingsLocation == PushSettingsLocation.OnBoarding && pushCategory.enabledDuringOnBoarding && pushCategory.checked != true) {
                                // During onboarding, categories flagged enabledDuringOnBoarding
                                // are switched on at once. Categories already checked are skipped
                                // so they are not enabled twice.
                                setPushCategoryEnabledUseCase(
                                    pushSettingsLocation,
                                    pushCategory.id,
                                    true
                                )
                                // This sets the flag on the objects already posted above; the
                                // result is posted again below, so observers see it.
                                pushCategory.checked = true
                            }
                        }
                    }

                    _filteredPushSections.value = result
                    pushCategoriesLoading.value = false
                }

                else -> {
                    pushCategoriesLoading.value = false
                }
            }
        }
    }

    fun updatePushPermission() {
        _pushPermissions.value = pushAllowed()
    }

    private fun pushAllowed(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    fun settingCheckChanged(setting: PushSettingConfig, isChecked: Boolean) {
        // The passed config is updated directly, and a copied list is posted below, so both the
        // caller's object and the observed list agree.
        setting.checked = isChecked

        launch {
            setPushCategoryEnabledUseCase(pushSettingsLocation, setting.id, isChecked)
        }

        trackCheckChanged(setting, isChecked)

        // Nothing is posted while no result has been loaded yet.
        updateList(setting, isChecked)?.let { updatedList -> _filteredPushSections.value = updatedList }
    }

    private fun updateList(
        updated: PushSettingConfig,
        isChecked: Boolean
    ): ResultOf<List<PushSection>, DomainError>? =
        _filteredPushSections.value?.map { sections ->
            sections.map { section ->
                section.copy(categories = section.categories.map { category ->
                    if (category.id == updated.id) {
                        // Categories are matched by id, so every category sharing the updated id
                        // in any section gets the new state.
                        category.copy(checked = isChecked)
                    } else {
                        category
                    }
                })
            }
        }

    private fun trackCheckChanged(setting: PushSettingConfig, isChecked: Boolean) {
        trackingManager.push.pushCategorySubscriptionChanged(
            pushSettingsLocation.toAnalyticParam(),
            isChecked,
            setting.id,
            setting.title
        )
    }

    fun disableAllCategories() {
        // This walks the repository's sections rather than the filtered list, so subscribed
        // categories outside the shown list are disabled too.
        pushRepository.pushSections.getSubscribedCategories().forEach { pushSetting ->
            launch {
                setPushCategoryEnabledUseCase(pushSettingsLocation, pushSetting.id, false)
            }
        }

        _filteredPushSections.value = _filteredPushSections.value?.map { sections ->
            sections.map { section ->
                section.copy(categories = section.categories.map { category -> category.copy(checked = false) })
            }
        }
    }

    fun trackPushScreenView() {
        when (pushSettingsLocation) {
            PushSettingsLocation.OnBoarding -> trackingManager.screenView.safeTrack(ScreenViewEvent.OnboardingPushNotifications())
            // Onboarding gets its own screen-view event. Every other listed location shares the
            // general push screen, and any other location sends nothing.
            PushSettingsLocation.Settings, PushSettingsLocation.Deeplink, PushSettingsLocation.Temptation, PushSettingsLocation.Edition -> trackingManager.screenView.safeTrack(ScreenViewEvent.PushNotifications())
            else -> {}
        }
    }

}
