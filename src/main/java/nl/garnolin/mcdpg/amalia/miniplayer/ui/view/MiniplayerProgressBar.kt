package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.common.compose.px.DpPxUtil

/**
 * Progress bar indicating playback progress
 *
 * @param progressFraction progress fraction in range [0f; 1f]
 * @param indicatorColor color of progress indicator
 * @param trackColor color of progress track
 * @param modifier [Modifier] to be applied on `View` level
 */
@Composable
fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progressFraction: Float,
    modifier: Modifier = Modifier,
) {
    // The track fills the available space and is drawn as a rounded background behind the
    // indicator. Min constraints are not passed to the child, so it can be narrower than the
    // track.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(trackColor, CircleShape),
        contentAlignment = Alignment.CenterStart,
        propagateMinConstraints = false,
    ) {
        // Indicator width is the track's max width in px scaled by the fraction, truncated to
        // whole px, then converted to dp. For example, 300 px at 0.5f gives 150 px. A fraction
        // outside [0f; 1f] is not clamped here.
        val progressWidth: Dp = DpPxUtil.pxToDp(
            (constraints.maxWidth * progressFraction).toInt(),
        )

        // The indicator starts at the left edge because the content is aligned CenterStart.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(progressWidth)
                .background(indicatorColor, CircleShape),
        )
    }
}
