package nl.pellatix.edition.feature.component.onboarding.dialog

import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Idle until a fetch starts. Empty means the feature has no items. Hidden follows marking the
 * feature as shown.
 */
sealed class OnboardingDialogViewState {
    data object Idle : OnboardingDialogViewState()
    data object Loading : OnboardingDialogViewState()
    data object Empty : OnboardingDialogViewState()
    /**
     * Both button colors are null for brands without an override.
     */
    data class Shown(
        val items: List<OnboardingDialogItemViewData>,
        val nextButtonBackgroundColor: ViewDataColor?,
        val nextButtonTextColor: ViewDataColor?,
    ) : OnboardingDialogViewState()
    data object Hidden : OnboardingDialogViewState()
}
