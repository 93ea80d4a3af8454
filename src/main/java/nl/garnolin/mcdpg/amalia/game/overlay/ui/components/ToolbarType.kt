package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

/**
 * Toolbar types.
 */
internal enum class ToolbarType {

    /**
     * Default toolbar.
     */
    Default,

    /**
     * Floating toolbar.
     */
    Floating,
}
