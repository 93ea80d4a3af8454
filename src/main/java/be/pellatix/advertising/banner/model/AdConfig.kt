package be.pellatix.advertising.banner.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.HeaderBidding
import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.omsdk.model.OpenMeasurementAdConfig
import be.pellatix.advertising.banner.melsadex.model.MelsadexAdConfig
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.model.XandrExternalUserId as XandrExternalUserIdModel

/**
 * Configuration of a single ad, one subtype per ad provider.
 */
sealed class AdConfig : AdConfigModel {
    /**
     * Every subtype must supply adUx and adPerformance, because each converted model receives them
     * together with adType.
     */
    abstract val adUx: AdUx
    abstract val adPerformance: AdPerformance
    abstract val adType: AdType

    /**
     * Every field has a default, so Disabled() can be built without any provider data. It carries
     * only the shared adUx, adPerformance and adType, and maps to DisabledAdConfig.
     */
    data class Disabled(
        override val adUx: AdUx = AdUx(),
        override val adPerformance: AdPerformance = AdPerformance(),
        override val adType: AdType = AdType()
    ) : AdConfig()

    /**
     * gdprConsent and consents are both nullable and passed through unchanged; no fallback is
     * applied when either is null.
     */
    data class Dfp(
        val adUnit: String,
        val sizes: List<Size>,
        val gdprConsent: String?,
        val consents: Consents?,
        val targeting: Map<String, String>,
        val deviceTargetingMappings: Map<String, String>,
        val headerBidding: HeaderBidding?,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType
    ) : AdConfig()

    /**
     * The Melsadex conversion carries pageUrl and validationMode alongside the shared fields, with no
     * other mapping.
     */
    data class Melsadex(
        val pageUrl: String,
        val validationMode: Boolean,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType
    ) : AdConfig()

    /**
     * externalUserIds is the only field that is transformed on conversion: each entry is rebuilt
     * as the xandr model type from its userIdSource and preferredUserId. All other fields,
     * including the collections, are passed through as they are.
     */
    data class Xandr(
        val memberId: Int?,
        val slotName: String,
        val inventoryCode: String,
        val sizes: List<Size>,
        val targeting: Map<String, String>,
        val targetingArrayKeys: List<String>,
        val targetingFilterKeys: List<String>?,
        val deviceTargetingMappings: Map<String, String>,
        val consents: Consents?,
        val headerBidding: HeaderBidding?,
        val nativeAdConfig: NativeAdConfig,
        val userIds: Map<String, String>,
        val preferredPublisherId: List<String>,
        val externalUserIds: List<XandrExternalUserId>,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType
    ) : AdConfig()

    /**
     * creativeUrl is passed through to OpenMeasurementAdConfig as is, without any check here.
     */
    data class OpenMeasurement(
        val creativeUrl: String,
        override val adUx: AdUx,
        override val adPerformance: AdPerformance,
        override val adType: AdType
    ) : AdConfig()

    /**
     * Converts this configuration into the matching provider-specific model.
     */
    fun <T : AdConfigModel> toAdConfigModel(): T {
        // The when is exhaustive over the sealed subclasses, so adding a subtype fails to compile
        // until it gets a branch here.
        val adConfigModel = when (this) {
            is Disabled -> DisabledAdConfig(
                adUx = adUx,
                adPerformance = adPerformance,
                adType = adType
            )
            is Dfp -> DfpAdConfig(
                adUnit = adUnit,
                sizes = sizes,
                gdprConsent = gdprConsent,
                consents = consents,
                targeting = targeting,
                deviceTargetingMappings = deviceTargetingMappings,
                headerBidding = headerBidding,
                adUx = adUx,
                adPerformance = adPerformance,
                adType = adType
            )
            is Melsadex -> MelsadexAdConfig(
                pageUrl = pageUrl,
                validationMode = validationMode,
                adUx = adUx,
                adPerformance = adPerformance,
                adType = adType
            )
            is Xandr -> XandrAdConfig(
                memberId = memberId,
                slotName = slotName,
                inventoryCode = inventoryCode,
                sizes = sizes,
                targeting = targeting,
                targetingArrayKeys = targetingArrayKeys,
                targetingFilterKeys = targetingFilterKeys,
                deviceTargetingMappings = deviceTargetingMappings,
                consents = consents,
                headerBidding = headerBidding,
                nativeAdConfig = nativeAdConfig,
                adUx = adUx,
                adPerformance = adPerformance,
                adType = adType,
                userIds = userIds,
                preferredPublisherId = preferredPublisherId,
                externalUserIds = externalUserIds.map { XandrExternalUserIdModel(it.userIdSource, it.preferredUserId) },
                automaticallyAddedDeviceIds = automaticallyAddedDeviceIds,
            )
            is OpenMeasurement -> OpenMeasurementAdConfig(
                creativeUrl = creativeUrl,
                adUx = adUx,
                adPerformance = adPerformance,
                adType = adType,
            )
        }

        // The cast is unchecked and erased at runtime, so a caller asking for the wrong T gets a
        // ClassCastException at the use site, not here. Callers must request the model type
        // matching this subtype, such as DfpAdConfig for Dfp.
        @Suppress("UNCHECKED_CAST")
        return adConfigModel as T
    }
}
