package be.pellatix.advertising.banner.dfp.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.HeaderBidding

class DfpAdConfig(
    val adUnit: String,
    val sizes: List<Size>,
    private val gdprConsent: String?,
    val consents: Consents?,
    val targeting: Map<String, String>,
    val deviceTargetingMappings: Map<String, String>,
    val headerBidding: HeaderBidding?,
    val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType
) : AdConfigModel {

    /**
     * Construction fails on an empty size list, so every DfpAdConfig holds at least one size and
     * callers can rely on that.
     */
    init {
        if (sizes.isEmpty()) {
            throw IllegalStateException("You should provide at least one size")
        }
    }

    /**
     * Equality covers every constructor field, private ones included, so two configs differing
     * only in consent or ad type are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DfpAdConfig) return false

        if (adUnit != other.adUnit) return false
        if (sizes != other.sizes) return false
        if (gdprConsent != other.gdprConsent) return false
        if (consents != other.consents) return false
        if (targeting != other.targeting) return false
        if (deviceTargetingMappings != other.deviceTargetingMappings) return false
        if (headerBidding != other.headerBidding) return false
        if (adUx != other.adUx) return false
        if (adPerformance != other.adPerformance) return false
        if (adType != other.adType) return false

        return true
    }

    /**
     * Must stay in step with equals: each field compared there is folded in here, with null fields
     * contributing 0.
     */
    override fun hashCode(): Int {
        var result = adUnit.hashCode()
        result = 31 * result + sizes.hashCode()
        result = 31 * result + (gdprConsent?.hashCode() ?: 0)
        result = 31 * result + (consents?.hashCode() ?: 0)
        result = 31 * result + targeting.hashCode()
        result = 31 * result + deviceTargetingMappings.hashCode()
        result = 31 * result + (headerBidding?.hashCode() ?: 0)
        result = 31 * result + adUx.hashCode()
        result = 31 * result + adPerformance.hashCode()
        result = 31 * result + adType.hashCode()
        return result
    }

    /**
     * This includes the raw consent string, so logging a config also logs the consent value.
     */
    override fun toString(): String {
        return "DfpAdConfig(adUnit=$adUnit, sizes=$sizes, gdprConsent=$gdprConsent, consents=$consents, targeting=$targeting, deviceTargetingMappings=$deviceTargetingMappings, headerBidding=$headerBidding, adUx=$adUx, adPerformance=$adPerformance, adType=$adType)"
    }
}
