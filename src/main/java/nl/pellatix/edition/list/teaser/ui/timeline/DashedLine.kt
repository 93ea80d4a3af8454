package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun DashedLine(
    modifier: Modifier,
    color: Color = AppTheme.colors.textPrimary,
    tweakStartPadding: Dp = 0.dp,
) {
    Canvas(modifier) {
        // Dashes are 4dp on and about 2.667dp off, measured in pixels for the current density; the
        // zero phase starts each line with a full dash at the top.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.667.dp.toPx()), 0.dp.toPx())
        // The stroke is as wide as the canvas, so the line fills the width; tweakStartPadding
        // shifts it right, and any part past the edge is clipped only if the modifier clips.
        drawLine(
            color = color,
            start = Offset(x = size.width / 2 + tweakStartPadding.toPx(), y = 0f),
            end = Offset(x = size.width / 2 + tweakStartPadding.toPx(), y = size.height),
            strokeWidth = size.width,
            pathEffect = pathEffect
        )
    }
}
