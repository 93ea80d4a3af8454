package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/**
 * Image and tracking are optional, so consumers must handle either being null.
 */
data class OnboardingDialogItem(
    val type: OnboardingDialogItemType,
    val imageUrl: String?,
    val trackingInfo: OnboardingDialogItemTracking?
)
