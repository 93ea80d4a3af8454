package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An ad size as the config service sends it.
 */
@Generated
@Serializable
@Parcelize
data class Size(
    val width: Float,
    val height: Float,
) : Parcelable
