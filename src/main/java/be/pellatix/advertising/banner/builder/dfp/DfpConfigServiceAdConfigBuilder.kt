package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceHeaderBiddingBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * Sub-builders are injectable so each section can be swapped independently; defaults build real
 * instances.
 */
internal class DfpConfigServiceAdConfigBuilder(
    private val uxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val performanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val adTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
    private val headerBiddingBuilder: ConfigServiceHeaderBiddingBuilder = ConfigServiceHeaderBiddingBuilder(),
) : DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> {

    /**
     * Only the Android ad unit is used; the shared targeting map is merged with the Android one
     * below.
     */
    override fun build(
        staticConfig: ConfigServiceAdConfig.Dfp,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, String>,
    ): AdConfig.Dfp {
        // Later putAll calls overwrite earlier keys, so client targeting beats Android targeting,
        // which beats shared targeting; null values are dropped afterwards.
        val allTargeting = mutableMapOf<String, String?>().apply {
            putAll(staticConfig.targeting)
            putAll(staticConfig.targetingAndroid)
            putAll(clientTargeting)
        }.filterNotNullValues()
        return AdConfig.Dfp(
            adUnit = staticConfig.adUnitAndroid,
            sizes = staticConfig.sizes.map { size -> Size(size.width.toInt(), size.height.toInt()) },
            gdprConsent = iabConsentString,
            consents = consents,
            targeting = allTargeting,
            deviceTargetingMappings = staticConfig.deviceTargetingMappings,
            headerBidding = headerBiddingBuilder.build(staticConfig.headerBidding),
            adUx = uxBuilder.build(staticConfig.ux),
            adPerformance = performanceBuilder.build(staticConfig.performance),
            adType = adTypeBuilder.build(staticConfig.adType),
        )
    }
}
