package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.Consents

/**
 * Builds [Consents] from a map of consent flags
 */
class ConsentsBuilder : Builder<Map<String, Boolean>, Consents> {
    // A flag missing from the map counts as not given.
    override fun build(input: Map<String, Boolean>?): Consents = Consents(
        storeAndOrAccessInfoAllowed = input?.get("storeAndOrAccessInfoAllowed") ?: false,
        selectBasicAdsAllowed = input?.get("selectBasicAdsAllowed") ?: false,
        createPersonalizedAdsProfileAllowed = input?.get("createPersonalizedAdsProfileAllowed") ?: false,
        selectPersonalisedAdsAllowed = input?.get("selectPersonalisedAdsAllowed") ?: false,
        measureAdPerformanceAllowed = input?.get("measureAdPerformanceAllowed") ?: false,
        applyMarketResearchAllowed = input?.get("applyMarketResearchAllowed") ?: false,
        developAndImproveProductsAllowed = input?.get("developAndImproveProductsAllowed") ?: false,
    )
}
