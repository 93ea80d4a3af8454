package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class ConfigServiceAdConfig : Parcelable {

    abstract val clientSideConfigs: List<ClientSideConfigs>

    @Generated
    @Parcelize
    @Serializable
    @SerialName("dfp")
    data class Dfp(
        val adUnitAndroid: String,
        val sizes: List<Size>,
        val targeting: Map<String, String?> = emptyMap(),
        val targetingAndroid: Map<String, String?> = emptyMap(),
        val deviceTargetingMappings: Map<String, String> = emptyMap(),
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
    ) : ConfigServiceAdConfig()

    @Generated
    @Parcelize
    @Serializable
    @SerialName("xandr")
    data class Xandr(
        val memberId: Float? = null,
        val slotName: String,
        val inventoryCodeAndroid: String,
        val sizes: List<Size>,
        val targeting: Map<String, String?> = emptyMap(),
        val targetingAndroid: Map<String, String?> = emptyMap(),
        val targetingArrayKeys: List<String> = emptyList(),
        val targetingFilterKeysAndroid: List<String>? = null,
        val deviceTargetingMappings: Map<String, String> = emptyMap(),
        val nativeAdConfig: NativeAdConfig? = null,
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds = XandrAutomaticallyAddedDeviceIds(),
        val preferredPublisherId: List<String> = emptyList(),
        val externalUserIds: List<XandrExternalUserId> = emptyList(),
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
    ) : ConfigServiceAdConfig()

    @Generated
    @Parcelize
    @Serializable
    @SerialName("disabled")
    data class Disabled(
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
    ) : ConfigServiceAdConfig()

    @Generated
    @Parcelize
    @Serializable
    @SerialName("omsdk")
    data class OmSdk(
        val creativeUrl: String,
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
    ) : ConfigServiceAdConfig()

    @Generated
    @Parcelize
    @Serializable
    @SerialName("melsadex")
    data class Melsadex(
        val contentUrl: String,
        val validationMode: Boolean = false,
        val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
    ) : ConfigServiceAdConfig()
}
