package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

/**
 * No-op close handler used only to give previews a non-null callback.
 */
internal object FloatingToolbarPreviewOnClose : () -> Unit {
    override fun invoke() = Unit
}
