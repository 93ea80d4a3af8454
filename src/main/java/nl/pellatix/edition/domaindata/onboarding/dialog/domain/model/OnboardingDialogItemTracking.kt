package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/**
 * All three fields are required whenever tracking info is present.
 */
data class OnboardingDialogItemTracking(
    val pageType: String,
    val pageIdentifier: String,
    val screenTitle: String
)
