package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shows the toolbar on a red surface so its white icons stand out in the preview.
 */
@Composable
private fun FloatingToolbarPreview() {
    Surface(
        color = Color.Red,
        content = {
            FloatingToolbar(
                onClose = {},
            )
        },
    )
}
