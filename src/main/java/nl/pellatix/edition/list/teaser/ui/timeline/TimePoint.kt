package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.AppTheme

@Composable
fun TimePoint(
    modifier: Modifier = Modifier,
    pointColor: Color,
    pointBackground: Color,
    pointShape: Shape,
    hasNext: Boolean = true
) {
    // The background and the Spacing.x050 padding above and below apply to both kinds of point.
    Box(
        modifier = modifier.background(pointBackground)
            .padding(
                top = Spacing.x050,
                bottom = Spacing.x050
            ),
        contentAlignment = Alignment.Center
    ) {
        // The last point of a timeline has no line below it, so it shows the two slanted end marks
        // instead of the themed point; pointShape is then unused.
        if (hasNext) {
            AppTheme.decorations.timelineDecoration.TimePoint(
                modifier = Modifier,
                pointColor = pointColor,
                shape = pointShape
            )
        } else {
            EndTimePoint(lineColor = pointColor)
        }
    }
}

@Composable
fun EndTimePoint(
    modifier: Modifier = Modifier,
    lineColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Two parallel strokes 2dp apart, plus 4dp below, form the end mark.
        Line(lineColor = lineColor)
        Spacer(modifier = Modifier.height(2.dp))
        Line(lineColor = lineColor)
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun Line(
    lineColor: Color
) {
    // The rotation is applied at draw time, so the 7dp by 1.5dp layout box does not grow to fit
    // the slanted stroke.
    Box(
        modifier = Modifier
            .rotate(-15f)
            .height(1.5.dp)
            .width(7.dp)
            .background(color = lineColor)
    )
}
