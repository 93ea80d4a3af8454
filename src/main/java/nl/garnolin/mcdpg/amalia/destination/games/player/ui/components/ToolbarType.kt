package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

/**
 * Describes how the player toolbar is rendered.
 */
internal enum class ToolbarType {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes any ordinal-based use.
     */
    Default,
    Floating,
}
