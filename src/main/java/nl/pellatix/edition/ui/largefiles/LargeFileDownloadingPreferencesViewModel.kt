package nl.pellatix.edition.ui.largefiles

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.cnv.preferences.IsSwitchOnForLargeFilesDownloadUseCase
import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class LargeFileDownloadingPreferencesViewModel @Inject constructor(
    private val isSwitchOnForLargeFilesDownloadUseCase: IsSwitchOnForLargeFilesDownloadUseCase,
    private val setUserConsentForLargeFileDownloadUseCase: SetUserConsentForLargeFileDownloadUseCase,
    private val largeFileDownloadPreferencesMapper: LargeFileDownloadPreferencesMapper,
    private val trackingManager: TrackingManager,
) :
    ViewModel() {

    /**
     * Starts from the default view data, so the switch shows enabled with the resource strings
     * until the stored preference has been loaded.
     */
    private val _viewData = MutableStateFlow(LargeFilesSwitchButtonViewData())
    val viewData = _viewData.asStateFlow()

    init {
        loadViewData()
    }

    /**
     * Reads the stored switch state, maps it to view data and publishes it; used both on start and
     * after every consent change.
     */
    private fun loadViewData() = launch {
        val shouldWarnUser = isSwitchOnForLargeFilesDownloadUseCase()
        _viewData.value = largeFileDownloadPreferencesMapper(shouldWarnUser)
    }

    fun warnUser(checked: Boolean) {
        launch {
            // The consent is stored before the reload runs in the same coroutine, so the reload
            // always sees the new value.
            setUserConsentForLargeFileDownloadUseCase(LargeFileDownloadConsent.getConsent(checked))
            // Reload the switch state after the consent has been stored
            loadViewData()
        }
    }

    fun trackScreenViewEvent(): Boolean {
        // Returns the result of safeTrack so callers can tell whether the screen view was sent.
        return trackingManager.screenView.safeTrack(ScreenViewEvent.DigitalNewspaper())
    }
}
