package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.dfp.enhancer.CriteoDfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer

data class DfpInitialisationConfig(
    private val headerBidderTechnologies: List<HeaderBidding>
) {
    // Maps each configured header bidder onto its DFP request enhancer.
    internal fun getHeaderBidders(): List<DfpRequestEnhancer> = headerBidderTechnologies.map {
        // The when is exhaustive over HeaderBidding, so adding a new bidder type requires a
        // matching enhancer here.
        when (it) {
            is HeaderBidding.Criteo -> CriteoDfpRequestEnhancer()
        }
    }
}
