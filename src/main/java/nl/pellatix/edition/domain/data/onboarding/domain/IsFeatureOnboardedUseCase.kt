package nl.pellatix.edition.domain.data.onboarding.domain

import javax.inject.Inject

/**
 * Answers whether onboarding for the given feature was completed, delegating to the repository.
 */
class IsFeatureOnboardedUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {
    suspend operator fun invoke(feature: FeatureOnboarding): Boolean {
        return featureOnboardingRepository.isOnboarded(feature)
    }

}
