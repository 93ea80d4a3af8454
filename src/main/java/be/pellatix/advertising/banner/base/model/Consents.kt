package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import kotlinx.serialization.Serializable

@InDocumentation
@Serializable
data class Consents(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalizedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean,
) : java.io.Serializable {
    /**
     * Requires five consents but not the two personalisation ones, so this can be true while
     * shouldUseNPAFlag is also true.
     */
    val canShowGoogleAds: Boolean
        get() = storeAndOrAccessInfoAllowed &&
                selectBasicAdsAllowed &&
                measureAdPerformanceAllowed &&
                applyMarketResearchAllowed &&
                developAndImproveProductsAllowed

    /**
     * Always the exact negation of shouldUseNPAFlag.
     */
    val isTargetedAdsEnabled: Boolean
        get() = !shouldUseNPAFlag

    // Non-personalised ads must be requested unless both personalisation consents are given.
    val shouldUseNPAFlag: Boolean
        get() = !(createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed)

    /**
     * Same as isCxenseAllowed plus the storage and access consent.
     */
    val canUseDeviceClass: Boolean
        get() = createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed && storeAndOrAccessInfoAllowed

    val isCxenseAllowed: Boolean
        get() = createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
}
