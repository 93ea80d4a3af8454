/*
 * Compose wheel picker: a fixed-height `LazyColumn` with snap flinging whose first visible index
 * is copied into the shared `PickerState` whenever it changes. `rememberPickerState` keeps one
 * `PickerState` across recompositions. The picker starts scrolled to that state's item and writes
 * each newly reached item back into it.
 */
package nl.pellatix.ui.widget.number.picker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val itemHeight = 40.dp

@Composable
fun rememberPickerState(initialSelectedItem: String): PickerState = remember { PickerState(initialSelectedItem) }

/**
 * A scrolling wheel of items that snaps to one item; the item in the middle is the selected one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumberPicker(
    items: List<String>,
    state: PickerState,
    modifier: Modifier = Modifier,
    visibleItemsCount: Int = 3,
) {
    // An initial item that is not in the list gives `indexOf` -1, which is raised to 0 so the
    // wheel starts at the first item.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = items.indexOf(state.selectedItem).coerceAtLeast(0))
    LaunchedEffect(listState, items) {
        // The vertical padding of `visibleItemsCount / 2` rows lets the first visible item sit in
        // the middle row. With the default of 3, integer division gives 1 row of 40dp, so the list
        // is 120dp high and item 0 can centre.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            items.getOrNull(index)?.let { state.selectedItem = it }
        }
    }
    LazyColumn(
        state = listState,
        flingBehavior = rememberSnapFlingBehavior(listState),
        contentPadding = PaddingValues(vertical = itemHeight * (visibleItemsCount / 2)),
        modifier = modifier.height(itemHeight * visibleItemsCount),
    ) {
        items(items) { item ->
            Box(modifier = Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                Text(item)
            }
        }
    }
}
