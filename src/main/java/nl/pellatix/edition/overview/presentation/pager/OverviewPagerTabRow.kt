package nl.pellatix.edition.overview.presentation.pager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.lang.reflect.Field
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

// Overrides the minimum tab width of the material3 ScrollableTabRow via reflection,
// without having to create our own TabRow
private fun attemptOverrideScrollableTabRowMinimumTabWidth() {
    try {
        val field: Field = Class.forName("androidx.compose.material3.TabRowKt").getDeclaredField("ScrollableTabRowMinimumTabWidth")
        field.isAccessible = true

        // Any reflection failure is caught and logged.
        val newValue = 70f

        // Use reflection to modify the field
        field.set(field, newValue)
    } catch (e: Exception) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Reflection to change ScrollableTabRowMinimumTabWidth failed ${e.message} ", null, TolbaakenLogLevel.Warn)
        }
    }
}

@Composable
internal fun OverviewPagerTabRow(
    viewData: OverviewPagerViewData,
    selectedTabIndex: Int,
    onTabItemClick: (index: Int) -> Unit,
) {
    // Reflection is skipped in previews, where the runtime classes may not behave as on a device.
    if (!LocalInspectionMode.current) {
        attemptOverrideScrollableTabRowMinimumTabWidth()
    }

    // Both lists are sized from the item count, recreated whenever it changes, and are indexed by
    // tab position.
    val tabTextWidths = remember(viewData.items.size) { mutableStateListOf<Dp>().apply { repeat(viewData.items.size) { add(0.dp) } } }
    val tabWidths = remember(viewData.items.size) { mutableStateListOf<Dp>().apply { repeat(viewData.items.size) { add(0.dp) } } }
    // The sum of the measured tab widths. It stays 0dp until every tab has reported through
    // onGloballyPositioned.
    val tabRowWidth by remember(tabWidths) { derivedStateOf { tabWidths.sumOf { it.value.toDouble() }.toFloat().dp } }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Centers the tabs when they are narrower than the screen
    val leftPadding = if (screenWidth > tabRowWidth && tabRowWidth != 0.dp) { (screenWidth - tabRowWidth) / 2 } else { 0.dp }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .height(40.dp)
                .padding(start = leftPadding),
            containerColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    color = AppTheme.colors.foregroundPrimary,
                    modifier = Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[selectedTabIndex],
                        tabWidth = tabTextWidths[selectedTabIndex],
                    ),
                )
            },
            divider = { },
            tabs = {
                OverviewPageTabs(
                    data = viewData,
                    selectedTabIndex = selectedTabIndex,
                    tabWidths = tabWidths,
                    tabTextWidths = tabTextWidths,
                    onTabItemClick = onTabItemClick,
                )
            },
        )
        // The offset and negative zIndex put this line behind the tab row, so the indicator is
        // drawn over it.
        HorizontalDivider(
            thickness = Size.x0125,
            color = AppTheme.colors.dividerPrimary,
            modifier = Modifier
                .offset(y = -Size.x0125) // shift up by its own thickness
                .zIndex(-1f), // draw behind the tab row
        )
    }
}

@Composable
private fun OverviewPageTabs(
    data: OverviewPagerViewData,
    selectedTabIndex: Int,
    tabWidths: SnapshotStateList<Dp>,
    tabTextWidths: SnapshotStateList<Dp>,
    onTabItemClick: (index: Int) -> Unit,
) {
    val density = LocalDensity.current
    data.items.forEachIndexed { index, tabItem ->
        val tabSelected = selectedTabIndex == index
        Box(
            modifier = Modifier
                .height(40.dp)
                .onGloballyPositioned { coordinates ->
                    tabWidths[index] = density.run { coordinates.size.width.toDp() }
                },
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Tab(
                    selected = tabSelected,
                    selectedContentColor = AppTheme.colors.foregroundPrimary,
                    onClick = { onTabItemClick(index) },
                    text = {
                        Text(
                            text = tabItem.title(),
                            style = TextStyle(
                                fontFamily = AppFontFamily.primary(AppTheme.brand),
                                fontSize = FontSize.x90,
                                fontWeight = if (tabSelected) FontWeight.Bold else FontWeight.Normal,
                                lineHeight = LineHeight.x100,
                            ),
                            onTextLayout = { textLayoutResult ->
                                tabTextWidths[index] = density.run { textLayoutResult.size.width.toDp() }
                            },
                        )
                    },
                )
                // Dividers go only between tabs, never after the last one.
                if (index != data.items.lastIndex) {
                    VerticalDivider(
                        thickness = Size.x0125,
                        color = AppTheme.colors.dividerPrimary,
                        modifier = Modifier.padding(vertical = Spacing.x200),
                    )
                }
            }
        }
    }
}

private fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    },
) {
    val animationSpec = tween<Dp>(
        durationMillis = 250,
        easing = FastOutSlowInEasing,
    )
    // Width and offset use the same 250ms easing, so the indicator's size and position move
    // together.
    val tabLen by animateDpAsState(tabWidth, animationSpec, label = "tab width animation")
    // The indicator is centred on the tab rather than placed at its left edge. For a tab spanning
    // 100dp to 180dp with 50dp of text, the offset is (100 + 180 - 50) / 2 = 115dp, so the line
    // runs from 115dp to 165dp, centred on 140dp.
    val tabOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        ),
        label = "indicator offset animation",
    )
    // The indicator fills the row width, is pinned bottom-start, and is then shifted and sized.
    // The offset is applied in pixels via roundToPx, while the width stays in Dp.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(x = tabOffset.roundToPx(), y = 0) }
        .width(tabLen)
}
