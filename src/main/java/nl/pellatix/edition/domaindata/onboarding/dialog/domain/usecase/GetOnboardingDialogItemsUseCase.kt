package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

/**
 * Adds no logic of its own, so its results match the repository's exactly, including an empty list
 * when a feature has no items.
 */
class GetOnboardingDialogItemsUseCase @Inject constructor(
    private val onboardingDialogRepository: OnboardingDialogRepository
) {

    operator fun invoke(featureType: OnboardingDialogFeatureType): List<OnboardingDialogItem> {
        return onboardingDialogRepository.getOnboardingItemsForFeature(featureType)
    }
}
