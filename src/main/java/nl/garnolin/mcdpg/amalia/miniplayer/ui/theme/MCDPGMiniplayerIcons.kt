package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Drawables for the miniplayer controls, given as module settings.
 */
data class MCDPGMiniplayerIcons(
    val play: AmaliaModuleSettingsDrawable,
    val pause: AmaliaModuleSettingsDrawable,
    val stop: AmaliaModuleSettingsDrawable,
    val close: AmaliaModuleSettingsDrawable,
)
