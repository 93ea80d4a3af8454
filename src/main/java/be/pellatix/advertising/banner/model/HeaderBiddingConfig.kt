package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Generated
@Serializable
@Parcelize
data class HeaderBiddingConfig(
    val criteo: CriteoHeaderBiddingConfig? = null,
) : Parcelable
