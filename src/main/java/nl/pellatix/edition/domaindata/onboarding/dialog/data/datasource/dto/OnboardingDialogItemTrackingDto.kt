package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto

/**
 * All three fields are non-null, so tracking is either complete or absent as a whole.
 */
data class OnboardingDialogItemTrackingDto(
    val pageType: String,
    val pageIdentifier: String,
    val screenTitle: String
)
