package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
public data class DSATransparency(
    public val domain: String,
    public val dsaParams: ArrayList<Int>
)
