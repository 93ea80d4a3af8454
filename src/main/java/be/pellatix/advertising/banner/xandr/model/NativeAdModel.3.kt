package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {
    @Generated
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        val padding: Padding = Padding(),
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("calltoaction")
    class CallToAction(
        val id: String?,
        val weight: Float?,
        val padding: Padding,
        val radius: Float,
        val backgroundColor: Color,
        val borderColor: Color,
        val borderWidth: Float,
        val text: String?,
        val textSize: Float,
        val textColor: Color,
        val textAlignment: Alignment,
        val typeface: Typeface,
        val italic: Boolean,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("icontext")
    class IconText(
        val id: String?,
        val weight: Float?,
        val padding: Padding,
        val backgroundColor: Color,
        val borderColor: Color,
        val borderWidth: Float,
        val radius: Float,
        val image: Image?,
        val title: Text?,
        @SerialName("body")
        val description: Text?,
        val sponsored: Text?,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("image")
    class Image(
        val id: String?,
        val weight: Float?,
        val padding: Padding,
        val backgroundColor: Color,
        val borderColor: Color,
        val borderWidth: Float,
        val radius: Float,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("stack")
    class Stack(
        val id: String?,
        val weight: Float?,
        val list: Boolean,
        val padding: Padding,
        val itemSpacing: Int,
        val radius: Float,
        val backgroundColor: Color,
        val maximumAmount: Int?,
        val listItemWeight: Float?,
        val borderColor: Color,
        val borderWidth: Float,
        @SerialName("views")
        val views: List<NativeAdModel>,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("text")
    class Text(
        val id: String?,
        val weight: Float?,
        val padding: Padding,
        val backgroundColor: Color,
        val borderColor: Color,
        val borderWidth: Float,
        val radius: Float,
        val text: String?,
        val textSize: Float,
        val textColor: Color,
        val textAlignment: Alignment,
        val typeface: Typeface,
        val italic: Boolean,
    ) : NativeAdModel()

    @Generated
    @Serializable
    sealed class CarouselIndicator {
        @Generated
        @Serializable
        @SerialName("line")
        class Line(
            val width: Float,
            val selectedColor: Color,
            val unselectedColor: Color,
            val height: Float,
            val spacing: Float,
            val horizontalMargin: Float,
            val verticalMargin: Float,
            @NativeAdAssetAlignment
            val horizontalAlignment: Int,
            @NativeAdAssetAlignment
            val verticalAlignment: Int,
        ) : CarouselIndicator()
    }
}
