package nl.pellatix.edition.domain.oneapp

import javax.inject.Inject
import nl.pellatix.common.annotation.IsTablet
import nl.pellatix.edition.repositories.oneapp.OneAppOnboardingRepository

/**
 * Use case that determines whether OneApp onboarding should be shown to the user.
 * It is only shown on tablets, as long as it has not been shown before.
 */
class ShouldShowOneAppOnboardingUseCase @Inject constructor(
    private val repository: OneAppOnboardingRepository,
    @IsTablet private val isTablet: Boolean,
) {
    suspend operator fun invoke(): Boolean {
        // Phones never see onboarding, so the repository is not consulted for them.
        if (!isTablet) return false
        // Only reports whether onboarding is due; marking it shown is left to the caller.
        return !repository.isOneAppOnboardingShown()
    }
}
