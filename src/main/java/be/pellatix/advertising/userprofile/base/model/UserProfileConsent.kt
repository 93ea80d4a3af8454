package be.pellatix.advertising.userprofile.base.model

/**
 * The raw consent flags are private, so callers only see the derived per-feature flags.
 */
data class UserProfileConsent(
    private val storeAndOrAccessInfoAllowed: Boolean,
    private val createPersonalizedAdsProfileAllowed: Boolean,
    private val selectPersonalisedAdsAllowed: Boolean,
) {
    /**
     * All three consents must be true; if any one is false, this and the two flags below are
     * false.
     */
    val isCxenseAllowed =
         storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
    val isDmoiAllowed =
        storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
    val isDeviceClassAllowed =
        storeAndOrAccessInfoAllowed && createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
}
