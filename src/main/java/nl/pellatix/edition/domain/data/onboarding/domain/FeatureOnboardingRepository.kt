package nl.pellatix.edition.domain.data.onboarding.domain

/**
 * Tracks per feature whether its onboarding was already shown.
 */
interface FeatureOnboardingRepository {
    suspend fun isOnboarded(featureOnboarding: FeatureOnboarding): Boolean
    suspend fun setOnboarded(featureOnboarding: FeatureOnboarding)
}
