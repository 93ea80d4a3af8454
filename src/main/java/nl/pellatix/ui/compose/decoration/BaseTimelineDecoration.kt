package nl.pellatix.ui.compose.decoration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.AppTheme

/**
 * Open defaults for timeline styling; brands override single values or composables and inherit the
 * rest.
 */
public open class BaseTimelineDecoration {

    /**
     * The size of the image on timeline articles.
     */
    public open val imageSize: Dp = 74.dp

    /**
     * The size of the time point on timeline articles.
     */
    public open val timePointSize: Dp = 7.dp

    /**
     * The shape of the time point on timeline articles.
     */
    public open val timePointShape: Shape = RectangleShape

    /**
     * Overridable so brands can replace the separator; the default places a themed divider at the
     * top start, offset by Spacing.x125.
     */
    @Composable
    public open fun Separator(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(top = Spacing.x125),
                color = AppTheme.colors.dividerColor,
            )
        }
    }

    /**
     * The shape is passed in rather than read from timePointShape, so callers decide which shape
     * applies.
     */
    @Composable
    public open fun TimePoint(
        modifier: Modifier,
        pointColor: Color,
        shape: Shape,
    ) {
        // Background is applied before size, so the shape fills exactly the timePointSize square
        // unless the incoming modifier already constrains it.
        Box(
            modifier = modifier.background(pointColor, shape = shape).size(timePointSize),
        )
    }
}
