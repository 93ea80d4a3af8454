package nl.pellatix.edition.viewmodel.darkmodesettings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.domain.darkmodesettings.SaveDarkModePreferenceUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent

@HiltViewModel
class DarkModeSettingsViewModel @Inject constructor(
    private val saveDarkModePreferenceUseCase: SaveDarkModePreferenceUseCase,
    private val getDarkModePreferenceUseCase: GetDarkModePreferenceUseCase,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    private val _darkModePreference = MutableLiveData<Int>()
    /**
     * The stored preference is read only on first access to this property, and never in the
     * constructor; later reads return the same LiveData.
     */
    val darkModePreference: LiveData<Int> by lazy {
        _darkModePreference.value = getDarkModePreferenceUseCase.execute()
        _darkModePreference
    }

    fun savePreference(@AppCompatDelegate.NightMode newPreference: Int) {
        // The night mode is applied before it is persisted and published, so observers of the
        // LiveData already see the new theme in effect.
        AppCompatDelegate.setDefaultNightMode(newPreference)
        saveDarkModePreferenceUseCase.execute(newPreference)
        _darkModePreference.value = newPreference
    }

    fun trackScreenViewEvent() {
        trackingManager.screenView.invoke {
            ScreenViewEvent.DarkMode()
        }
    }
}
