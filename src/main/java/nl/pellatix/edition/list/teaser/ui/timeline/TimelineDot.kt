package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.readhistory.ui.ReadHistoryState
import nl.pellatix.readhistory.ui.applyReadHistory

/**
 * Draws one timeline marker: a dashed connector running down to the next item, with the point
 * drawn over it at the top.
 */
@Composable
fun TimelineDot(
    modifier: Modifier,
    hasNext: Boolean,
    pointColor: Color,
    pointBackground: Color,
    pointShape: Shape,
    dashedLineColor: Color,
    dashedLineTweakStartPadding: Dp = 0.dp,
    readHistoryState: ReadHistoryState?
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // The last item has no successor, so no connector is drawn below its point.
        if (hasNext) {
            DashedLine(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = dashedLineColor,
                tweakStartPadding = dashedLineTweakStartPadding
            )
        }
        // Declared after the line so the point paints on top of it; its border is thick only when
        // a connector follows.
        TimePoint(
            modifier = Modifier.applyReadHistory(readHistoryState),
            pointColor = pointColor,
            pointBackground = pointBackground,
            pointShape = pointShape,
            hasNext = hasNext
        )
    }
}
