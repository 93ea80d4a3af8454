package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.headerbidding.CriteoSDK
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

class CriteoXandrRequestEnhancer(
    private val criteoSDK: CriteoSDK = CriteoSDK
) : XandrRequestEnhancer {

    override suspend fun enhance(config: XandrAdConfig): Map<String, String> {
        val bidsMap = HashMap<String, String>()

        // Without an Android Criteo placement id, the Xandr inventory code is registered with
        // Criteo instead.
        val registeredPlacementId = config.headerBidding?.criteo?.placementIdAndroid ?: config.inventoryCode
        val sizes = config.headerBidding?.criteo?.sizes ?: CriteoHeaderBidding.defaultSizes

        // The SDK fills bidsMap in place; the returned map holds whatever it added, possibly
        // nothing.
        criteoSDK.enrichAdObjectWithBid(bidsMap, registeredPlacementId, sizes)

        // Logging is skipped when no sizes were configured.
        if (sizes.isNotEmpty()) {
            log("Criteo: Added ${bidsMap.size} bids for ${config.inventoryCode} on the request.")
        }

        return bidsMap
    }
}
