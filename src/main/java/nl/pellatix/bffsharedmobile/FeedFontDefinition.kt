package nl.pellatix.bffsharedmobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedFontDefinition(
    val fontFamily: String,
    @SerialName("fontWeight")
    val weight: FeedFontWeight = FeedFontWeight.Normal,
    @SerialName("fontStyle")
    val style: FeedFontStyle = FeedFontStyle.Normal,
) {
    @Serializable
    enum class FeedFontWeight {
        Thin,
        ExtraLight,
        Light,
        Normal,
        Medium,
        SemiBold,
        Bold,
        ExtraBold,
        Black,
    }

    @Serializable
    enum class FeedFontStyle {
        Normal,
        Italic,
    }
}
