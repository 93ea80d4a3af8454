package nl.pellatix.edition.ui.components.indicators

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * A horizontal dots indicator that can be used to show the current page in a paginated view.
 *
 * @param pageCount The total number of pages.
 * @param currentPage The current page index.
 * @param selectedColor The color of the selected dot.
 * @param unselectedColor The color of the unselected dot.
 * @param modifier The modifier to be applied to the indicator.
 * @param sameSizeDots Whether all dots should be the same size.
 * @param dotSize The size of the dots.
 * @param dotSpacing The spacing between the dots.
 */
@Composable
public fun HorizontalDotsIndicator(
    pageCount: Int,
    currentPage: Int,
    selectedColor: ViewDataColor,
    unselectedColor: ViewDataColor,
    modifier: Modifier = Modifier,
    sameSizeDots: Boolean = true,
    dotSize: Dp = 5.dp,
    dotSpacing: Dp = Spacing.x050,
) {
    // Filling the width and centering the spaced arrangement keeps the dot group centered whatever
    // the count.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dotSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A pageCount of zero or less draws no dots. If currentPage matches no index, every dot
        // takes the unselected color.
        repeat(pageCount) { index ->
            IndicatorDot(
                index = index,
                selectedIndex = currentPage,
                pageCount = pageCount,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                sameSizeDots = sameSizeDots,
                dotSize = dotSize,
            )
        }
    }
}

@Composable
private fun IndicatorDot(
    index: Int,
    selectedIndex: Int,
    pageCount: Int,
    selectedColor: ViewDataColor,
    unselectedColor: ViewDataColor,
    modifier: Modifier = Modifier,
    sameSizeDots: Boolean = true,
    dotSize: Dp = 5.dp,
) {
    // When sizes vary, dotSize is ignored and sizes come only from Size.x075 and Size.x050, so the
    // selected dot is the largest.
    val size = if (sameSizeDots) {
        dotSize
    } else {
        // Dots shrink the further they are from the selected dot.
        val fraction = 1f - (abs(index - selectedIndex).toFloat() / (pageCount - 1).coerceAtLeast(1)).coerceIn(0f, 1f)
        // With five pages and page 2 selected, dot 0 is 2 of 4 steps away, so fraction is 0.5 and
        // its target is Size.x075 plus half of Size.x050. The divisor is kept at least 1 so a
        // single page does not divide by zero. The clamp keeps fraction in 0..1 even when
        // currentPage is out of range.
        animateDpAsState(
            targetValue = Size.x075 + (Size.x050 * fraction),
            label = "Dot Size",
        ).value
    }

    // Changing the selection fades the old and new dots between the two colors instead of
    // switching at once.
    val color = animateColorAsState(
        targetValue = if (index == selectedIndex) selectedColor() else unselectedColor(),
        label = "Dot Color",
    )
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color.value),
    )
}
