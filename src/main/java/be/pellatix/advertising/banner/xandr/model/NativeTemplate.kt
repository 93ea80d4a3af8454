package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Serializable
@Generated
data class NativeTemplate(
    val name: String,
    val template: NativeAdModel
)
