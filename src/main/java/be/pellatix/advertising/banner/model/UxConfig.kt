package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.base.model.OpenAdBehavior
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The UX settings of an ad as the config service sends them; a missing value takes the AdUx default.
 */
@Generated
@Serializable
@Parcelize
data class UxConfig(
    val defaultContainerHeight: Int? = null,
    val minimumContainerHeight: Int? = null,
    val shouldCollapse: Boolean? = null,
    val showAdvertisementLabel: Boolean? = null,
    val showLoadingLabel: Boolean? = null,
    val lazyLoadingEnabled: Boolean? = null,
    val lazyLoadingThreshold: Int? = null,
    val lazyLoadingThresholdUp: Int? = null,
    val showVideoTopBar: Boolean? = null,
    val showVideoAdText: Boolean? = null,
    val videoAdText: String? = null,
    val showVideoFullScreenControl: Boolean? = null,
    val showVideoLearnMoreControl: Boolean? = null,
    val videoLearnMoreText: String? = null,
    val showVideoVolumeControl: Boolean? = null,
    val openAdBehavior: OpenAdBehavior? = null,
    val videoAutoPlays: Boolean? = null,
    val videoStartsMuted: Boolean? = null,
) : Parcelable
