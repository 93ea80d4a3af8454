package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * Generic state action that the AmaliaVideoPlayer should perform.
 */
public sealed interface AmaliaVideoPlayerStateAction
