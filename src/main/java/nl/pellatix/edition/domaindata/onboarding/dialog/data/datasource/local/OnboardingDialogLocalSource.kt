package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local

import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.dto.OnboardingDialogItemDto
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType

/**
 * Returns items not yet shown and records a feature as shown, so it controls whether onboarding
 * appears again.
 */
interface OnboardingDialogLocalSource {
    fun getOnboardingItemsForFeature(featureType: OnboardingDialogFeatureType): List<OnboardingDialogItemDto>
    fun markOnboardingFeatureAsShown(featureType: OnboardingDialogFeatureType)
}
