package nl.garnolin.mcdpg.amalia.player.common.stack

/**
 * Layers ordered by zIndex, higher values drawn above lower ones; FULLSCREEN is topmost.
 */
public enum class StackIndex(public val zIndex: Int) {
    EMBED(0),
    OVERLAY(1),
    FULLSCREEN(2),
}
