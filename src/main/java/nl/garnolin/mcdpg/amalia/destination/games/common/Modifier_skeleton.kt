package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as composeSkeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Themed skeleton placeholder. `composed` is needed so LocalThemeData is read in composition at
 * each use site. The extra modifier is applied only through the skeleton's modifier lambda, after
 * `this`.
 */
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) = composed {
    val colors = LocalThemeData.current.skeleton.colors
    this.composeSkeleton(
        shape = shape,
        backgroundColor = colors.background,
        highlightColor = colors.highlight,
        isVisible = isVisible,
        conditionalModification = { then(modifier) },
    )
}
