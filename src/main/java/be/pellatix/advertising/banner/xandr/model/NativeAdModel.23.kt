package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
sealed class NativeAdModel {
    @Serializable
    @SerialName("video")
    @Generated
    class Video @Generated constructor(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f
    ) : NativeAdModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Video) return false
            if (padding != other.padding) return false
            if (weight != other.weight) return false
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            return result
        }

        override fun toString(): String =
            "Video(padding=$padding, weight=$weight, cornerRadius=$cornerRadius, " +
                    "borderColor=$borderColor, borderWidth=$borderWidth)"
    }
}
