package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * Sealed, so every state action must be declared in this module and package.
 */
sealed interface AmaliaVideoPlayerStateAction
