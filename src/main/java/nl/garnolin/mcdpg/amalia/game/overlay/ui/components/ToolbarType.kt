package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

/**
 * Toolbar types.
 */
enum class ToolbarType {

    /**
     * Default toolbar.
     */
    Default,

    /**
     * Floating toolbar.
     */
    Floating,
}
