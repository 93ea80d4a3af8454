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

    // Only padding takes part in equals, hashCode and toString.
    @Generated
    @Serializable
    @SerialName("spacer")
    data class Space(
        override val padding: Padding = Padding(),
    ) : NativeAdModel() {
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f
        private val backgroundColor: Color = Color()
    }
}
