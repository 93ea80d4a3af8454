package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

/**
 * Adds extra keywords, such as header bids, to a Xandr ad request.
 */
interface XandrRequestEnhancer {
    suspend fun enhance(config: XandrAdConfig): Map<String, String>
}
