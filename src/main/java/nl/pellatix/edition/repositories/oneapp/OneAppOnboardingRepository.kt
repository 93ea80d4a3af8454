package nl.pellatix.edition.repositories.oneapp

/**
 * Tracks whether the one-app onboarding was already shown, so callers can show it at most once.
 */
interface OneAppOnboardingRepository {
    suspend fun isOneAppOnboardingShown(): Boolean
    suspend fun setOneAppOnboardingShown()
}
