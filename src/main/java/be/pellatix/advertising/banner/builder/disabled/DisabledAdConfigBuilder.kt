package be.pellatix.advertising.banner.builder.disabled

import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a static config into an AdConfig.Disabled.
 */
interface DisabledAdConfigBuilder<StaticConfigType> {
    fun build(staticConfig: StaticConfigType): AdConfig.Disabled
}
