/*
 * Builds an AdConfig.Melsadex from a config-service entry. The content URL and validation mode
 * pass straight through, while ux, performance and ad type go to the shared sub-builders, which
 * fill in defaults for missing values.
 */
package be.pellatix.advertising.banner.builder.melsadex

import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * The sub-builders are constructor parameters with defaults, so other implementations can be
 * passed in.
 */
internal class MelsadexConfigServiceAdConfigBuilder(
    private val uxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val performanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val adTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
) : MelsadexAdConfigBuilder<ConfigServiceAdConfig.Melsadex> {
    /**
     * The config's contentUrl becomes pageUrl. Null ux, performance or adType sections fall back
     * to defaults inside the sub-builders.
     */
    override fun build(staticConfig: ConfigServiceAdConfig.Melsadex): AdConfig.Melsadex = AdConfig.Melsadex(
        pageUrl = staticConfig.contentUrl,
        validationMode = staticConfig.validationMode,
        adUx = uxBuilder.build(staticConfig.ux),
        adPerformance = performanceBuilder.build(staticConfig.performance),
        adType = adTypeBuilder.build(staticConfig.adType),
    )
}
