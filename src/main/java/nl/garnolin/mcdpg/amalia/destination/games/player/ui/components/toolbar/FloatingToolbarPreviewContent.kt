package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

/**
 * Renders the toolbar with a close action that does nothing, for preview use.
 */
internal object FloatingToolbarPreviewContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FloatingToolbar(
            onClose = FloatingToolbarPreviewOnClose
        )
    }

}
