package nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository
import javax.inject.Inject

/**
 * Repeated calls for the same feature just repeat the repository call; this class adds no guard
 * against duplicates.
 */
class MarkOnboardingFeatureAsShownUseCase @Inject constructor(
    private val onboardingDialogRepository: OnboardingDialogRepository
) {

    operator fun invoke(featureType: OnboardingDialogFeatureType) {
        onboardingDialogRepository.markOnboardingFeatureAsShown(featureType)
    }
}
