package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Generated
data class CriteoHeaderBiddingConfig(
    val placementIdAndroid: String? = null,
    val sizes: List<Size> = emptyList()
) : Parcelable
