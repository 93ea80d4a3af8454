package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * Sealed, so every loading state must be declared in this module and package.
 */
sealed interface AmaliaVideoLoadingState
