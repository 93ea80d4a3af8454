package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

// Vertical divider whose height is given in pixels and converted to dp
private val verticalDividerLambda: @Composable (Int) -> Unit = {
    VerticalDivider(
        modifier = Modifier
            .height(with(LocalDensity.current) { it.toDp() })
            .padding(horizontal = Size.x200),
        thickness = Spacing.x0125,
        color = AppTheme.colors.dividerPrimary,
    )
}

fun LazyListScope.overviewGridContent(
    modifier: Modifier = Modifier,
    size: WindowWidthSizeClass,
    items: List<OverviewContentItemViewData>,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Large widths get two columns, all others one; with two columns and an odd item count, the
    // last row has an empty cell.
    val columns = when (size.isLarge()) {
        true -> 2
        else -> 1
    }
    // Compact width uses the smaller inset; Medium and Expanded both use x300, and dividers share
    // it so they line up with the item text.
    val paddingHorizontal = when (size) {
        WindowWidthSizeClass.Compact -> Spacing.x200
        else -> Spacing.x300
    }

    // The whole grid is emitted as a single lazy item, so its rows are not lazily composed; every
    // item in the list is laid out at once.
    item {
        FixedVerticalGrid(
            modifier = modifier.padding(vertical = Spacing.x200),
            columns = columns,
            itemCount = items.size,
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            horizontalDivider = {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = paddingHorizontal),
                    thickness = Spacing.x0125,
                    color = AppTheme.colors.dividerPrimary,
                )
            },
            cells = { index ->
                OverviewListItemContent(
                    modifier = Modifier.padding(horizontal = paddingHorizontal),
                    context = OverviewItemContext.Grid,
                    item = items[index],
                    variant = OverviewListItemVariant.Compact,
                    onInteraction = onInteraction,
                )
            },
        )
    }
}
