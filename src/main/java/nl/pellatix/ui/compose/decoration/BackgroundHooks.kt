package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws bracket-shaped hooks along the left and right edges,
 * each with short horizontal caps at the top and bottom.
 */
internal fun DrawScope.drawBackgroundHooks(
    borderColor: Color,
    strokeWidth: Dp = 3.dp,
    capSize: Dp = 80.dp,
) {
    // Each hook is three strokes per side: a top cap, a vertical edge and a bottom cap, all with
    // the same stroke width.
    val cap = capSize.toPx()
    // Right-side x and bottom y are inset by a full stroke width, so the centred strokes on those
    // edges stay fully within size.
    val right = size.width - strokeWidth.toPx()
    val bottom = size.height - strokeWidth.toPx()
    drawLine(
        color = borderColor,
        start = Offset(0f, 0f),
        end = Offset(cap, 0f),
        strokeWidth = strokeWidth.toPx(),
    )
    // Only the vertical strokes use round caps; the horizontal caps keep the default butt end so
    // they meet the corners flush.
    drawLine(
        color = borderColor,
        start = Offset(0f, 0f),
        end = Offset(0f, bottom),
        strokeWidth = strokeWidth.toPx(),
        cap = StrokeCap.Round,
    )
    // Starts at the cap end and runs back to x = 0, so it ends at the same point as the vertical
    // stroke above.
    drawLine(
        color = borderColor,
        start = Offset(cap, bottom),
        end = Offset(0f, bottom),
        strokeWidth = strokeWidth.toPx(),
    )
    // Mirrors the left top cap, extending capSize leftwards from the inset right edge.
    drawLine(
        color = borderColor,
        start = Offset(right, 0f),
        end = Offset(right - cap, 0f),
        strokeWidth = strokeWidth.toPx(),
    )
    drawLine(
        color = borderColor,
        start = Offset(right, 0f),
        end = Offset(right, bottom),
        strokeWidth = strokeWidth.toPx(),
        cap = StrokeCap.Round,
    )
    // On a view narrower than twice capSize the left and right caps overlap.
    drawLine(
        color = borderColor,
        start = Offset(right - cap, bottom),
        end = Offset(right, bottom),
        strokeWidth = strokeWidth.toPx(),
    )
}
