package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.base.model.HeaderBidding
import be.pellatix.advertising.banner.model.HeaderBiddingConfig

/**
 * Builds the header bidding of an ad, or null when the config has none. Criteo without sizes bids
 * on its default sizes.
 */
internal class ConfigServiceHeaderBiddingBuilder : Builder<HeaderBiddingConfig, HeaderBidding?> {
    override fun build(input: HeaderBiddingConfig?): HeaderBidding? = input?.let {
        HeaderBidding(
            criteo = it.criteo?.let { criteo ->
                CriteoHeaderBidding(
                    placementIdAndroid = criteo.placementIdAndroid,
                    sizes = criteo.sizes.map { size -> Size(size.width.toInt(), size.height.toInt()) }
                        .ifEmpty { CriteoHeaderBidding.defaultSizes },
                )
            }
        )
    }
}
