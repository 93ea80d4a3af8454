package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

/**
 * Playback speed of a player, as a factor of the normal speed (1.0).
 */
@JvmInline
public value class AmaliaPlayerSpeed(public val speed: Float)
