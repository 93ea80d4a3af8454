package nl.pellatix.edition.feature.component.onboarding.dialog.model

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * imageUrl and trackingInfo are nullable and passed through as given; the title is a resource
 * reference resolved later.
 */
data class OnboardingDialogItemViewData(
    val imageUrl: String?,
    val title: ViewDataString,
    val trackingInfo: OnboardingDialogItemTrackingViewData?,
)
