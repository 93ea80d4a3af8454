package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto

/**
 * Only type is required; image and tracking may both be absent.
 */
data class OnboardingDialogItemDto(
    val type: OnboardingDialogItemTypeDto,
    val imageUrl: String?,
    val trackingInfo: OnboardingDialogItemTrackingDto?
)
