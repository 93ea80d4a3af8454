package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <ITEM> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: ITEM, modifier: Modifier) -> Unit,
) {
    val lastItemWidthPx = remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Centres an item of widthFraction of the screen, e.g. fraction 0.8 on a 400dp screen gives
    // 40dp.
    val startWidth = screenWidth * (1 - widthFraction) / 2
    val screenWidth80percent = screenWidth * 0.8f

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        startSpacerItem(startWidth)

        itemsIndexed(items) { index, item ->
            itemContent(
                index,
                item,
                Modifier
                    .widthIn(max = screenWidth80percent.coerceAtMost(320.dp))
                    .onGloballyPositioned { coordinates ->
                        lastItemWidthPx.intValue = coordinates.size.width
                    },
            )
        }

        endSpacerItem(
            screenWidth = screenWidth,
            offset = startWidth,
            lastItemWidthPx = lastItemWidthPx.intValue,
            isLastItemMaxWidth = isLastItemMaxWidth,
        )
    }
}

private fun LazyListScope.startSpacerItem(startSpacerWidth: Dp) {
    item {
        Spacer(
            Modifier.width(startSpacerWidth),
        )
    }
}

private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean,
) {
    item {
        val density = LocalDensity.current
        val spacerWidth = when (isLastItemMaxWidth) {
            // Fills the rest of the screen after the last card so it can scroll to the same start
            // offset as the first, e.g. 400dp screen, 280dp card, 40dp offset gives an 80dp
            // spacer. A negative result is possible when the card is wider than the screen minus
            // the offset.
            true -> screenWidth - with(density) { lastItemWidthPx.toDp() } - offset
            false -> offset
        }
        Spacer(
            Modifier.width(spacerWidth),
        )
    }
}
