package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/**
 * Each key is distinct, so a feature's shown state does not collide with another's.
 */
enum class OnboardingDialogFeatureType(val key: String) {
    Edition("key_onboarding_edition"),
    Undefined("key_onboarding_undefined")
}
