package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdTypeBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceHeaderBiddingBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceNativeAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

internal class XandrConfigServiceAdConfigBuilder(
    private val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    private val configServiceAdPerformanceBuilder: ConfigServiceAdPerformanceBuilder = ConfigServiceAdPerformanceBuilder(),
    private val configServiceAdTypeBuilder: ConfigServiceAdTypeBuilder = ConfigServiceAdTypeBuilder(),
    private val configServiceHeaderBiddingBuilder: ConfigServiceHeaderBiddingBuilder =
        ConfigServiceHeaderBiddingBuilder(),
    private val configServiceNativeAdConfigBuilder: ConfigServiceNativeAdConfigBuilder =
        ConfigServiceNativeAdConfigBuilder()
) : XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> {

    /**
     * Merges the config-service Xandr settings with runtime consents, client targeting and user
     * ids into one AdConfig.Xandr.
     */
    override fun build(
        staticConfig: ConfigServiceAdConfig.Xandr,
        consents: Consents?,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>
    ): AdConfig.Xandr {
        // Later sources overwrite earlier ones on the same key: static targeting, then client
        // targeting, then Android-specific targeting, so Android values win over both.
        val targeting = staticConfig.targeting
            .toMutableMap().apply {
                putAll(clientTargeting)
                // Kept last so platform-specific entries override anything the client passes for
                // the same key.
                putAll(staticConfig.targetingAndroid)
            }
            .filterNotNullValues()

        // Numeric fields are narrowed with toInt(); values outside the Int range would not survive
        // this conversion intact.
        return AdConfig.Xandr(
            memberId = staticConfig.memberId?.toInt(),
            slotName = staticConfig.slotName,
            inventoryCode = staticConfig.inventoryCodeAndroid,
            sizes = staticConfig.sizes.map { size ->
                Size(width = size.width.toInt(), height = size.height.toInt())
            },
            targeting = targeting,
            targetingArrayKeys = staticConfig.targetingArrayKeys,
            targetingFilterKeys = staticConfig.targetingFilterKeysAndroid,
            deviceTargetingMappings = staticConfig.deviceTargetingMappings,
            consents = consents,
            headerBidding = configServiceHeaderBiddingBuilder.build(staticConfig.headerBidding),
            nativeAdConfig = configServiceNativeAdConfigBuilder.build(staticConfig.nativeAdConfig),
            userIds = userIds,
            preferredPublisherId = staticConfig.preferredPublisherId,
            externalUserIds = staticConfig.externalUserIds,
            automaticallyAddedDeviceIds = staticConfig.automaticallyAddedDeviceIds,
            adUx = configServiceAdUxBuilder.build(staticConfig.ux),
            adPerformance = configServiceAdPerformanceBuilder.build(staticConfig.performance),
            adType = configServiceAdTypeBuilder.build(staticConfig.adType)
        )
    }
}
