package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {
    // All label fields are declared and serialized by AbstractLabel.
    @Generated
    @SerialName("richLabel")
    @Serializable
    class RichLabel : AbstractLabel()
}
