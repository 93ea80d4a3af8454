package be.pellatix.advertising.banner.xandr.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.viewmodel.buildColor
import kotlin.math.floor

@Composable
fun CarouselProgressIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
    progress: NativeAdModel.Carousel.CarouselIndicator.Progress
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Pages before the last visible page count as seen and show a full bar. Pages after it
        // show an empty bar.
        val lastItemIndex = state.lastItemIndex()
        val lastItemIndexFraction = state.lastItemFraction()
        repeat(state.pageCount) { i ->
            val fraction = when {
                i < lastItemIndex -> 1f
                // The fraction is clamped to 0..1, so floor gives 1 only when the last visible
                // page is fully in view. A partly visible last page shows an empty bar.
                i == lastItemIndex -> floor(lastItemIndexFraction)
                else -> 0f
            }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(progress.inactiveColor.buildColor())
                        .align(Alignment.BottomStart)
                        .height(progress.inactiveHeight.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction)
                        .background(progress.activeColor.buildColor())
                        .height(progress.activeHeight.dp)
                )
            }
            // The spacer goes only between bars, so the row carries no trailing gap.
            if (i != state.pageCount - 1) {
                Spacer(Modifier.width(progress.spacing.dp))
            }
        }
    }
}

private fun PagerState.lastItemIndex(): Int {
    // Falls back to index 0 when nothing is laid out yet.
    return layoutInfo.visiblePagesInfo.lastOrNull()?.index ?: 0
}

/**
 * Returns how much of the last visible page lies inside the viewport. For example, with viewport
 * 1000, offset 700 and pageSize 400, it gives 300/400 = 0.75. With no visible pages it gives 0.
 */
private fun PagerState.lastItemFraction(): Float {
    val info = layoutInfo
    val itemWidth = info.pageSize
    return info.visiblePagesInfo.lastOrNull()
        ?.let { lastItemOffset ->
            ((info.viewportSize.width - lastItemOffset.offset).toFloat() / itemWidth)
                .coerceIn(0f, 1f)
        }
        ?: 0f
}
