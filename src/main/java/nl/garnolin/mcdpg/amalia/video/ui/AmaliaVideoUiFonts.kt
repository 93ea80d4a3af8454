package nl.garnolin.mcdpg.amalia.video.ui

import androidx.annotation.FontRes

/**
 * The fonts of the video UI, per text role.
 */
public data class AmaliaVideoUiFonts(
    @FontRes public val headingLarge: Int,
    @FontRes public val headingMedium: Int,
    @FontRes public val headingPodium: Int,
    @FontRes public val headingSmall: Int,
    @FontRes public val bodyLarge: Int,
    @FontRes public val bodySmall: Int,
    @FontRes public val labelText: Int,
) {
    public companion object {
        /**
         * Builds the role fonts from one font per weight: bold for the bold roles of the default
         * fonts, regular for the others.
         */
        public operator fun invoke(
            @FontRes regularModuleSettingsFont: Int,
            @FontRes mediumModuleSettingsFont: Int,
            @FontRes boldModuleSettingsFont: Int,
            @FontRes italicModuleSettingsFont: Int,
            @FontRes boldItalicModuleSettingsFont: Int,
            @FontRes semiBoldModuleSettingsFont: Int,
            @FontRes extraBoldModuleSettingsFont: Int,
        ): AmaliaVideoUiFonts = AmaliaVideoUiFonts(
            headingLarge = boldModuleSettingsFont,
            headingMedium = regularModuleSettingsFont,
            headingPodium = boldModuleSettingsFont,
            headingSmall = boldModuleSettingsFont,
            bodyLarge = regularModuleSettingsFont,
            bodySmall = regularModuleSettingsFont,
            labelText = boldModuleSettingsFont,
        )
    }
}
