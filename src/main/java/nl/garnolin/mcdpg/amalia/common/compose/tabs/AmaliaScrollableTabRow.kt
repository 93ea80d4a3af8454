package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * Themed [ScrollableTabRow] which automatically matches the sizes of the rendered
 * [tab]'s to match the parent container size.
 *
 * This can be useful when wanting to have the scrollable [ScrollableTabRow] to behave
 * like the regular [androidx.compose.material3.TabRow] when no scrolling is needed.
 *
 * @param items the list of items to render
 * @param selectedTabIndex the index of the currently selected tab
 * @param modifier the modifier to apply to this tab row
 * @param containerColor the color used for the background of this tab row. Defaults to
 * [TabRowDefaults.containerColor]
 * @param contentColor the preferred color for [Tab] content inside this tab row. Defaults to
 * [TabRowDefaults.contentColor]
 * @param edgePadding the padding between the starting and ending edge of the tab row and the tabs
 * @param indicator the indicator that represents which tab is currently selected. By default this
 * will be a Material themed [TabRowDefaults.Indicator], but it is possible to provide any other
 * visual tab indicator
 * @param divider the divider displayed at the bottom of the tab row, to visually separate any tabs
 * @param tab a normal [Tab] composable wrapper. Will receive the currently processed
 * index, its attached item, and whether this item is currently selected or not. Make sure to apply
 * the provided modifier onto to Tab component's modifier as well.
 */
@Composable
fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(
                currentTabPosition = it[selectedTabIndex],
            ),
        )
    },
    divider: @Composable () -> Unit = { Divider() },
    tab: @Composable (index: Int, item: T, selected: Boolean, modifier: Modifier) -> Unit
) {
    // Starts at 0 until the first layout, so shouldFill is false on the first pass and tabs render
    // at their natural width.
    var rowWidth by remember { mutableStateOf(0F) }
    // Maps tab index to its measured width in pixels; filled by the layout callbacks below.
    var tabSizes by remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.onGloballyPositioned { rowWidth = it.size.toSize().width },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = {
            val density = LocalDensity.current
            items.forEachIndexed { index, item ->
                val isSelected = selectedTabIndex == index
                // Stretch the tabs over the full row while their measured widths don't fill it
                val shouldFill = tabSizes.values.sum() < rowWidth
                // With 3 items in a 900px row each tab gets 300px converted to dp; once the
                // recorded widths reach the row width, tabs keep their own size and the row
                // scrolls.
                val tabModifier =
                    Modifier.conditional(shouldFill) { width(with(density) { (rowWidth / items.size).toDp() }) }
                // Keyed on index so the same modifier instance survives recomposition instead of a
                // new one being built for every tab on each pass.
                val sizeModifier = remember(index) {
                    Modifier.onGloballyPositioned {
                        // Each index is recorded once, from its first layout, so later fixed-width
                        // layouts never overwrite it and the sum stays the tabs' natural widths.
                        if (!tabSizes.containsKey(index)) {
                            tabSizes = tabSizes + (index to it.size.toSize().width)
                        }
                    }
                }
                tab(index, item, isSelected, tabModifier.then(sizeModifier))
            }
        },
    )
}

/**
 * Used as the default edgePadding when the caller passes none.
 */
private val ScrollableTabRowPadding: Dp = 52.dp
