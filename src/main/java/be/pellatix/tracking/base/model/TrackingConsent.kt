package be.pellatix.tracking.base.model

import be.pellatix.tracking.base.annotation.InDocumentation

/**
 * Every flag is a required Boolean with no default, so callers must state each consent choice
 * explicitly; copy() changes single flags while keeping the rest.
 */
@InDocumentation
data class TrackingConsent(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalisedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val createPersonalisedContentProfile: Boolean,
    val selectPersonalisedContent: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean,
    val contentRecommendation: Boolean,
    val socialMediaCookies: Boolean,
    val analytics: Boolean,
    val deviceLocation: Boolean,
    val functional: Boolean,
    val marketing: Boolean,
    val nonPersonalisedAds: Boolean,
    val personalisation: Boolean,
    val targetedAdvertising: Boolean,
)
