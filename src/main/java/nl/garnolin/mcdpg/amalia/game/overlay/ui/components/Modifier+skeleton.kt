package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

// Applies the common skeleton using the overlay theme's skeleton colors.
fun Modifier.skeleton(shape: Shape = RoundedCornerShape(0.dp), isVisible: Boolean) = composed {
    // Read inside composed so each call site picks up the theme current at that point in the
    // composition.
    val colors = LocalGameOverlayTheme.current.colors.skeleton
    // Shape and visibility pass through unchanged; only the colors come from the overlay theme.
    commonSkeleton(shape, colors.background, colors.highlight, isVisible)
}
