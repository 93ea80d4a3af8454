package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a parsed static config of type StaticConfigType plus runtime consent and targeting into a
 * DFP ad config.
 */
interface DfpAdConfigBuilder<StaticConfigType> {

    fun build(
        staticConfig: StaticConfigType,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, String>,
    ): AdConfig.Dfp
}
