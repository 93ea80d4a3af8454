package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.HeaderBidding
import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, including the private adPerformance, which outside code cannot read. Two configs that
 * differ only in performance settings are therefore unequal. memberId, targetingFilterKeys,
 * consents and headerBidding may be null, so readers must handle their absence.
 */
data class XandrAdConfig(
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
    val adUx: AdUx,
    private val adPerformance: AdPerformance,
    val adType: AdType,
    val userIds: Map<String, String>,
    val preferredPublisherId: List<String>,
    val externalUserIds: List<XandrExternalUserId>,
    val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds
) : AdConfigModel
