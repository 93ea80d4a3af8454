package nl.pellatix.edition.domain.data.onboarding.domain

import javax.inject.Inject

/**
 * Marks the given feature's onboarding as done so it is not shown again.
 */
class SetFeatureOnboardedUseCase @Inject constructor(
    private val featureOnboardingRepository: FeatureOnboardingRepository,
) {
    suspend operator fun invoke(feature: FeatureOnboarding) {
        featureOnboardingRepository.setOnboarded(feature)
    }
}
