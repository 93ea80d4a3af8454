package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Wraps existing modifier with a skeleton effect using the player theme's skeleton colors.
 */
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean,
): Modifier = composed {
    // composed is needed because the theme is a CompositionLocal, readable only during
    // composition, and each use site reads its own current theme.
    val skeletonColors = LocalGameDestinationPlayerTheme.current.colors.skeleton
    skeleton(
        shape = shape,
        backgroundColor = skeletonColors.background,
        highlightColor = skeletonColors.highlight,
        isVisible = isVisible,
    )
}
