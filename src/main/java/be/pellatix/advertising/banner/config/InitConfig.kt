package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import kotlinx.serialization.Serializable

/**
 * Configuration object used when initializing advertising, holding generic
 * options and options per header bidding and advertising provider.
 *
 * @property brandDomain The domain this is used for.
 * @property debug Whether this is running in debug mode.
 * @property dfp Configuration specific for Google ad manager.
 * @property xandr Configuration specific for Xandr.
 * @property criteo Configuration specific for Criteo.
 * @property melsadex Placement identifiers for Melsadex.
 */
@Generated
@Serializable
internal data class InitConfig(
    val brandDomain: String? = null,
    val debug: Boolean = false,
    val technologyInitTimeout: Int? = null,
    val dfp: Dfp? = null,
    val xandr: Xandr? = null,
    val melsadex: Melsadex? = null,
    val criteo: HeaderBidding.Criteo? = null,
    val omsdk: OpenMeasurement? = null,
    val performance: Performance? = null,
    val tracking: Tracking? = null,
    val styling: Styling? = null,
) {

    /** Open Measurement configuration, currently without options. */
    @Generated
    @Serializable
    internal class OpenMeasurement

    /** Configuration class containing performance related options. */
    @Generated
    @Serializable
    internal data class Performance(val logEvents: Boolean? = false)

    /**
     * Configuration class for `Dfp` that contains information specific to
     * Google ad manager.
     */
    @Generated
    @Serializable
    internal data class Dfp(val headerBidders: List<String> = emptyList())

    /** Configuration class containing styling relevant information. */
    @Generated
    @Serializable
    internal data class Styling(val fontsLocationAndroid: String? = null)

    /**
     * Configuration class for `Melsadex` containing placement
     * identifiers.
     */
    @Generated
    @Serializable
    internal data class Melsadex(val placementIdAndroid: Int, val placementIdIos: Int)

    /**
     * Configuration class for [HeaderBidding] containing
     * header bidding specific information.
     */
    @Generated
    internal sealed class HeaderBidding {
        @Generated
        @Serializable
        internal data class Criteo(
            val publisherId: String,
            val warmUpAdUnitsAndroid: List<String> = emptyList(),
            val warmUpAdUnitsIos: List<String> = emptyList(),
            val warmUpSizes: List<Size> = emptyList(),
        ) : HeaderBidding()
    }

    /** Configuration class for `Tracking` that lists the enabled tracking events. */
    @Generated
    @Serializable
    internal data class Tracking(val enabledEvents: List<String>? = emptyList())

    /**
     * Configuration class for `Size` that contains an advertising size.
     */
    @Generated
    @Serializable
    internal data class Size(val width: Int, val height: Int)

    /**
     * Configuration class for `Xandr` that contains data specific for
     * xandr.
     */
    @Generated
    @Serializable
    internal data class Xandr(
        val memberId: Int,
        val headerBidders: List<String> = emptyList(),
        val products: List<Product> = emptyList(),
        val templates: List<NativeTemplate> = emptyList(),
        val dsa: DSAConfig? = null,
    )
}
