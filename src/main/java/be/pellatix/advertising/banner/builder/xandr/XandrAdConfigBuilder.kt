package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a static config of any source type plus runtime consents, targeting and user ids into an
 * AdConfig.Xandr.
 */
interface XandrAdConfigBuilder<StaticConfigType> {
    fun build(
        staticConfig: StaticConfigType,
        consents: Consents?,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig.Xandr
}
