package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.FontRes

/**
 * Sealed, so callers can match every font kind exhaustively.
 */
sealed interface AmaliaModuleSettingsFont {

    /**
     * Enum class representing the style of a font.
     */
    enum class AmaliaFontStyle {
        Normal,
        Italic,
    }

    /**
     * Represents a font resource.
     *
     * @property resId The ID of the font resource.
     * @property weight The weight of the font. Default is [AmaliaModuleSettingsFontWeight.default].
     * @property style The style of the font. Default is AmaliaFontStyle.Normal.
     */
    data class Resource(
        @get:FontRes
        val resId: Int,
        val weight: AmaliaModuleSettingsFontWeight = AmaliaModuleSettingsFontWeight.default,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal
    ) : AmaliaModuleSettingsFont
}
