package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.Size

data class CriteoHeaderBidding(
    val placementIdAndroid: String?,
    val sizes: List<Size>,
) {
    companion object {
        /**
         * Holds one 300x250 size; the constructor never applies it by itself.
         */
        val defaultSizes = listOf(Size(width = 300, height = 250))
    }
}
