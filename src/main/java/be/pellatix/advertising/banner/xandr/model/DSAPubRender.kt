package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public enum class DSAPubRender(public val value: Int) {
    @SerialName("0")
    NO_RENDER(0),

    @SerialName("1")
    RENDER_DEPENDING_AD_RENDER(1),

    @SerialName("2")
    RENDER(2);

    public companion object {
        public fun fromValue(value: Int): DSAPubRender? {
            for (mode in DSAPubRender.entries) {
                if (mode.value == value) {
                    return mode
                }
            }
            return null
        }
    }
}
