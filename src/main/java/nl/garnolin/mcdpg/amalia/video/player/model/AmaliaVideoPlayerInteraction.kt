package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * Base interface of Interactions a player should react to
 */
public sealed interface AmaliaVideoPlayerInteraction
