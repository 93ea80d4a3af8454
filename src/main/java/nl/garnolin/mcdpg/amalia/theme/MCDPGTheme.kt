package nl.garnolin.mcdpg.amalia.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

data class MCDPGTheme(
    private val colors: Colors,
    private val fonts: Fonts,
    val icons: Icons
) {

    /**
     * Fields are private and no accessors are shown, so only the data class equality and toString
     * use these values.
     */
    data class Colors(
        private val brandPrimary: AmaliaModuleSettingsColor,
        private val brandSecondary: AmaliaModuleSettingsColor,
        private val onBrandPrimary: AmaliaModuleSettingsColor,
        private val onBrandSecondary: AmaliaModuleSettingsColor
    )

    data class Fonts(
        private val primary: AmaliaModuleSettingsFont
    )

    /**
     * premium is an Int handle supplied by the host app; the theme stores it without validation.
     */
    data class Icons(
        val premium: Int
    )
}
