package be.pellatix.advertising.banner.base.model

/**
 * By default only banner ads are enabled; native and video must be turned on explicitly.
 */
data class AdType(
    val banner: Boolean = true,
    val native: Boolean = false,
    val video: Boolean = false

) {
    companion object
}
