package nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem

/**
 * Reads are synchronous, so callers block until the items are returned.
 */
interface OnboardingDialogRepository {
    fun getOnboardingItemsForFeature(featureType: OnboardingDialogFeatureType): List<OnboardingDialogItem>
    fun markOnboardingFeatureAsShown(featureType: OnboardingDialogFeatureType)
}
