package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Generated
data class AdTypeConfig(
    val banner: Boolean? = null,
    val native: Boolean? = null,
    val video: Boolean? = null
) : Parcelable
