package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {
    abstract val padding: Padding
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    @SerialName("image")
    data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val url: String,
        val size: Size? = null,
        val fullWidth: Boolean? = false,
        val fitCenter: Boolean? = false,
        val cropTop: Boolean? = false,
        val adjustViewBounds: Boolean? = true,
        val clickTrackers: List<String> = emptyList(),
        val impressionTrackers: List<String> = emptyList(),
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()
}
