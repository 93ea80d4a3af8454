package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import kotlinx.serialization.Serializable

/**
 * All four flags lack defaults, so decoding fails if any is absent.
 */
@InDocumentation
@Serializable
data class PrivacyGateConsents(
    val showGoogleAds: Boolean,
    val shareAdTargetingParams: Boolean,
    val shareAdDeviceProperties: Boolean,
    val shareAdDeviceTargetingParams: Boolean
) : java.io.Serializable
