package nl.pellatix.edition.domain.data.onboarding.data

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding

fun FeatureOnboarding.toDataModel(): FeatureOnboardingDataModel {
    // This when has no else branch, so a new FeatureOnboarding value fails compilation until it is
    // mapped here.
    return when (this) {
        FeatureOnboarding.TextToSpeech -> FeatureOnboardingDataModel.TextToSpeech
    }
}
