package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none"
    ) : AbstractButton()

    @Generated
    @Serializable
    @SerialName("carousel")
    class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        private val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Carousel) return false

            if (padding != other.padding) return false
            if ((weight as Any?) != other.weight) return false
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false
            if (pageWidth != other.pageWidth) return false
            if (pageSpacing != other.pageSpacing) return false
            if (sidePadding != other.sidePadding) return false
            if (backgroundColor != other.backgroundColor) return false
            if (indicator != other.indicator) return false
            if (nativeAdModels != other.nativeAdModels) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            result = 31 * result + pageWidth.hashCode()
            result = 31 * result + pageSpacing.hashCode()
            result = 31 * result + sidePadding.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + (indicator?.hashCode() ?: 0)
            result = 31 * result + nativeAdModels.hashCode()
            return result
        }
    }
}
