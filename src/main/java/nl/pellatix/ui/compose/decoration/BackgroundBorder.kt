package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a border on the left edge of the supplied drawScope, leaving a gap
 * at the bottom to avoid semicircle clipping of the rounded cap.
 */
internal fun DrawScope.drawLeftBorder(
    borderColor: Color,
    strokeWidth: Dp,
) {
    // The height offset avoids rounded clipping at the bottom edge.
    val topLeft = Offset(0f, 0f)
    // Ending one stroke width short of the bottom keeps the round cap, which extends half the
    // stroke width past the end point, inside the draw area; with 3dp the line stops 3dp above the
    // edge.
    val bottomLeft = Offset(0f, size.height - strokeWidth.toPx())
    drawLine(
        color = borderColor,
        start = topLeft,
        end = bottomLeft,
        strokeWidth = strokeWidth.toPx(),
        cap = StrokeCap.Round,
    )
}
