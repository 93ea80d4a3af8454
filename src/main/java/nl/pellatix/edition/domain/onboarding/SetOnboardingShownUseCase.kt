package nl.pellatix.edition.domain.onboarding

import javax.inject.Inject
import nl.pellatix.edition.repositories.push.OnboardingRepository

/**
 * Marks onboarding as done; there is no path here that resets the flag to false.
 */
class SetOnboardingShownUseCase @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) {
    suspend operator fun invoke() {
        onboardingRepository.setIsOnboardingShown(true)
    }
}
