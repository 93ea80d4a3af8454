package nl.pellatix.edition.domain.onboarding

import javax.inject.Inject
import nl.pellatix.edition.repositories.push.OnboardingRepository

/**
 * Reads the stored onboarding flag; the return value is whatever the repository holds, with no
 * caching here.
 */
class IsOnboardingShownUseCase @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) {
    operator fun invoke(): Boolean =
        onboardingRepository.isOnboardingShown()
}
