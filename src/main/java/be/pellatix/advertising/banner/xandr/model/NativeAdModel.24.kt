package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    // Label properties are inherited from AbstractLabel; only size and showOn belong to this type
    @Serializable
    @SerialName("videoTimer")
    data class VideoCountdown(
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel()

}
