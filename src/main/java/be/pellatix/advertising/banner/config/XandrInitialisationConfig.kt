package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.enhancer.CriteoXandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.SimpleAdsXandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product

internal data class XandrInitialisationConfig(
    val brandDomain: String?,
    val memberId: Int?,
    val enableTestMode: Boolean,
    val enableDoNotTrack: Boolean,
    private val headerBidderTechnologies: List<HeaderBidding>,
    val products: List<Product>,
    val templates: List<NativeTemplate>,
    val dsa: DSAConfig?
) {
    /**
     * Shared by all reads of requestEnhancers, so these default instances are reused rather than
     * recreated.
     */
    private val defaultRequestEnhancers: Array<XandrRequestEnhancer> = arrayOf(SimpleAdsXandrRequestEnhancer())

    /**
     * Rebuilt on every access, so each read yields new enhancer instances. Header-bidder enhancers
     * come first, in list order, and the default ones always run last. With no header bidders,
     * only the default enhancers remain.
     */
    internal val requestEnhancers: List<XandrRequestEnhancer>
        get() = headerBidderTechnologies.map { headerBidder ->
            when (headerBidder) {
                is HeaderBidding.Criteo -> CriteoXandrRequestEnhancer()
            }
        } + defaultRequestEnhancers
}
