package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/** The text style of a native ad's text: its size, in sp. */
@Generated
@Serializable
data class NativeAdTextStyle(
    val size: Float,
)
