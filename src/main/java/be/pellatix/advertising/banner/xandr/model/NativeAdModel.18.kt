package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class NativeAdModel {
    public abstract val padding: Padding
    public abstract val weight: Float?
    public abstract val cornerRadius: Float
    public abstract val borderColor: Color
    public abstract val borderWidth: Float

    // LinearGradient model
    @Generated
    @Serializable
    @SerialName("linearGradient")
    public data class LinearGradient(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = emptyList(),
    ) : NativeAdModel()
}
