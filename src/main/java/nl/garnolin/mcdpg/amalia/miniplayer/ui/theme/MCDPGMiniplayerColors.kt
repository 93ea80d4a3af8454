package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Module-settings colours for the miniplayer, kept apart from MiniplayerColors, which holds
 * Compose Color values.
 */
data class MCDPGMiniplayerColors(

    val progressIndicator: AmaliaModuleSettingsColor,
    val progressIndicatorTrack: AmaliaModuleSettingsColor,

    // player
    val playerBackground: AmaliaModuleSettingsColor,

    // player info
    val mediaItemTitle: AmaliaModuleSettingsColor,

    val icons: AmaliaModuleSettingsColor,
)
