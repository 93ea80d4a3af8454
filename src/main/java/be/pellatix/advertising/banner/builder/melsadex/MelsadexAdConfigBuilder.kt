package be.pellatix.advertising.banner.builder.melsadex

import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a static config into an AdConfig.Melsadex.
 */
interface MelsadexAdConfigBuilder<StaticConfigType> {
    fun build(staticConfig: StaticConfigType): AdConfig.Melsadex
}
