package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

/**
 * Font weight used for the playback speed text.
 */
data class MCDPGMiniplayerTypography(
    val speedFontWeight: AmaliaModuleSettingsFontWeight
)
