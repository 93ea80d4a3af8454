package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * Sealed, so every subtitle state must be declared in this module and package.
 */
sealed interface AmaliaVideoSubtitleState
