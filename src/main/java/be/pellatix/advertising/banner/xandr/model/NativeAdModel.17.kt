package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {
    /**
     * A line element of a Xandr native ad layout.
     *
     * @param padding       Padding applied to this element.
     *                      Defaults to [Padding] with its default values.
     * @param weight        Layout weight of this element.
     *                      Defaults to null.
     * @param cornerRadius  The radius the corners of this element should have.
     *                      Defaults to zero.
     * @param borderColor   The color the border of this element should have.
     *                      Defaults to [Color] with its default values.
     * @param borderWidth   The width the border of this element should have.
     *                      Defaults to zero.
     * @param lineColor     The color of the line. Required.
     */
    @Generated
    @Serializable
    @SerialName("line")
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val lineColor: Color,
    ) : NativeAdModel()
}
