package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("videoMute")
    class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = listOf(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null
    ) : NativeAdModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoMute) return false

            if (padding != other.padding) return false
            if ((weight as Any?) != other.weight) return false
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false
            if (size != other.size) return false
            if (showOn != other.showOn) return false
            if (muteIcon != other.muteIcon) return false
            if (unmuteIcon != other.unmuteIcon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            result = 31 * result + (size?.hashCode() ?: 0)
            result = 31 * result + showOn.hashCode()
            result = 31 * result + (muteIcon?.hashCode() ?: 0)
            result = 31 * result + (unmuteIcon?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VideoMute(padding=$padding, weight=$weight, cornerRadius=$cornerRadius, borderColor=$borderColor, borderWidth=$borderWidth, size=$size, showOn=$showOn, muteIcon=$muteIcon, unmuteIcon=$unmuteIcon)"
        }
    }
}
