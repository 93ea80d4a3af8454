package be.pellatix.advertising.banner.omsdk.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx

/**
 * Only creativeUrl and adUx are public; performance, type and test mode stay private to the data
 * class but still take part in equals and copy.
 */
data class OpenMeasurementAdConfig(
    val creativeUrl: String,
    val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType,
    private val enableTestMode: Boolean = false
): AdConfigModel
