package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The performance settings of an ad as the config service sends them.
 */
@Generated
@Serializable
@Parcelize
data class PerformanceConfig(
    val memoryThreshold: Int? = null,
) : Parcelable
