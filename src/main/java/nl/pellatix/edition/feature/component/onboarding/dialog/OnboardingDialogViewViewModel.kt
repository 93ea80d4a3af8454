package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.GetOnboardingDialogItemsUseCase
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.MarkOnboardingFeatureAsShownUseCase
import nl.pellatix.edition.feature.component.onboarding.dialog.converter.OnboardingDialogViewDataMapper
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class OnboardingDialogViewViewModel @Inject constructor(
    val brand: DpgBrand,
    val getOnboardingDialogItemsUseCase: GetOnboardingDialogItemsUseCase,
    val markOnboardingFeatureAsShownUseCase: MarkOnboardingFeatureAsShownUseCase,
    val onboardingDialogItemModelToViewDataMapper: OnboardingDialogViewDataMapper,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Starts Idle so collectors get a state before any fetch runs.
     */
    private val _onboardingDialogState = MutableStateFlow<OnboardingDialogViewState>(
        OnboardingDialogViewState.Idle,
    )

    /**
     * Read-only view for the UI; only this class changes the state.
     */
    val onboardingDialogState = _onboardingDialogState.asStateFlow()

    /**
     * Each call runs in its own coroutine and moves the state from Loading to either Empty or
     * Shown.
     */
    fun fetchOnboardingDialogScreensForFeature(featureType: OnboardingDialogFeatureType) {
        launch {
            // Set before the suspending fetch so the UI can show progress while items load.
            _onboardingDialogState.emit(OnboardingDialogViewState.Loading)

            val items = getOnboardingDialogItemsUseCase(featureType)
                .map { onboardingDialogItemModelToViewDataMapper(it) }

            _onboardingDialogState.emit(
                if (items.isEmpty()) {
                    OnboardingDialogViewState.Empty
                } else {
                    OnboardingDialogViewState.Shown(
                        items = items,
                        nextButtonBackgroundColor = brand.toNextButtonBackgroundColor(),
                        nextButtonTextColor = brand.toNextButtonTextColor(),
                    )
                },
            )
        }
    }

    fun markOnboardingAsShown(featureType: OnboardingDialogFeatureType) {
        launch {
            // Hidden is emitted only after the use case returns, so the dialog closes once the
            // feature is marked.
            markOnboardingFeatureAsShownUseCase(featureType)

            _onboardingDialogState.emit(OnboardingDialogViewState.Hidden)
        }
    }

    fun trackOnboardingItem(item: OnboardingDialogItemViewData) {
        // Items without trackingInfo send no screen view.
        item.trackingInfo?.let { trackingInfo ->
            trackingManager.screenView.safeTrack(
                ScreenViewEvent.OnboardingDialogPage(
                    screenName = trackingInfo.screenTitle,
                    pageType = trackingInfo.pageType,
                    pageIdentifier = trackingInfo.pageIdentifier,
                ),
            )
        }
    }
}
