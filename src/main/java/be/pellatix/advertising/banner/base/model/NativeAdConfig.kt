package be.pellatix.advertising.banner.base.model

/**
 * Every field is nullable without a default, so callers pass each one explicitly.
 */
data class NativeAdConfig(
    val callToActionCharacterFilter: String?,
    val callToActionDefaultText: String?,
    val rendererId: Int?,
    val fallbackProduct: String?,
)
