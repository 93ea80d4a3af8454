package nl.garnolin.mcdpg.amalia.player.common.volume

/**
 * Inline wrapper, so the Float is unboxed at runtime where possible.
 */
@JvmInline
public value class AmaliaPlayerVolume(public val value: Float)
