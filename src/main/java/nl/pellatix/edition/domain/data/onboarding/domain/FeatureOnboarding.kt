package nl.pellatix.edition.domain.data.onboarding.domain

/**
 * Sealed so a `when` over onboarding features must handle every case.
 */
sealed class FeatureOnboarding {
    data object TextToSpeech : FeatureOnboarding()
}
