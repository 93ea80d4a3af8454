package nl.pellatix.edition.domain.data.onboarding.data

/**
 * preferencesKey names the stored boolean, so renaming it makes every user appear not onboarded.
 */
enum class FeatureOnboardingDataModel(val preferencesKey: String) {
    TextToSpeech("text_to_speech_onboarding")
}
