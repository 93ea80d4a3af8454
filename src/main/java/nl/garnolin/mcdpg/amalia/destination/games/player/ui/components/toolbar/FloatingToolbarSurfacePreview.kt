package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The red backdrop makes the translucent black backgrounds and the 1dp gap visible in preview.
 */
internal object FloatingToolbarSurfacePreview : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(
            color = Color.Red,
            content = { FloatingToolbarPreviewContent() }
        )
    }

}
