package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.toDp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.list.teaser.ui.timeline.DashedLine
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun LiveBlockMomentBodyItemContent(
    viewData: LiveBlogViewData.LiveBlogMomentBodyItemViewData,
    bodyViewDataContent: @Composable () -> Unit,
) {
    // The timeline column takes the measured height of the body next to it.
    val minHeight = remember { mutableStateOf(IntSize.Zero) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .width(7.dp)
                .height(minHeight.value.height.toDp().dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            when {
                // The last moment shows a blank column of the same width, so the body stays
                // aligned with earlier moments but no line runs past the end.
                viewData.isLast -> {
                    Box(modifier = Modifier.width(1.dp))
                }
                !viewData.isLast -> {
                    DashedLine(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = viewData.dashedLineColor(),
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .padding(start = Spacing.x200)
                .fillMaxHeight()
                .onSizeChanged {
                    // Stores the body's measured size so the timeline column on the left grows to
                    // the same height; this is also why that column is empty until the first
                    // layout pass.
                    minHeight.value = it
                },
            contentAlignment = Alignment.TopStart,
        ) {
            bodyViewDataContent()
        }
    }
}
