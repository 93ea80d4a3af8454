/*
 * Builds an AdConfig.OpenMeasurement from a config-service OmSdk entry. The creative URL passes
 * through as is, while ux, performance and ad type come from the same sub-builders the other ad
 * configs use.
 */
package be.pellatix.advertising.banner.builder.omsdk

import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

internal class OpenMeasurementConfigServiceAdConfigBuilder(
    private val uxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val performanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val adTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
) : OpenMeasurementAdConfigBuilder<ConfigServiceAdConfig.OmSdk> {
    /**
     * Unlike MelsadexConfigServiceAdConfigBuilder, this carries no page URL or validation mode. A
     * null ux section still yields a full default AdUx.
     */
    override fun build(staticConfig: ConfigServiceAdConfig.OmSdk): AdConfig.OpenMeasurement = AdConfig.OpenMeasurement(
        creativeUrl = staticConfig.creativeUrl,
        adUx = uxBuilder.build(staticConfig.ux),
        adPerformance = performanceBuilder.build(staticConfig.performance),
        adType = adTypeBuilder.build(staticConfig.adType),
    )
}
