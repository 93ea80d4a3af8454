package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem
import kotlinx.coroutines.CoroutineScope

/**
 * An effect that moves the dragged item to the first or last item between headers, depending on the drag direction.
 *
 * @param onItemPositionSet The callback to set the position of the moved item.
 * @param listItems The list of items.
 * @param itemsBetweenHeaders The items between the headers around the dragged item.
 * @param slideStates The map of slide states of items.
 * @param dragDelta The delta of the drag.
 * @param currentIndex The index of the moved item.
 * @param shouldStopDragToReorder A flag whether dragging to the header should stop from now on.
 */
internal class DragStopEffect(
    private val onItemPositionSet: (ListItem, ListItem, Int) -> Unit,
    private val listItems: List<ListItem>,
    private val itemsBetweenHeaders: SnapshotStateList<ListItem>,
    private val slideStates: SnapshotStateMap<ListItem, SlideState>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val shouldStopDragToReorder: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dragging upwards moves the item to the first item in its section and dragging downwards
        // to the last, so it never crosses a header.
        if (dragDelta.floatValue < 0F) {
            // Throws if itemsBetweenHeaders is empty, because first() has no element to return.
            onItemPositionSet(
                listItems[currentIndex.intValue],
                listItems[listItems.indexOf(itemsBetweenHeaders.first())],
                0,
            )
        } else {
            // Throws if itemsBetweenHeaders is empty, because last() has no element to return.
            onItemPositionSet(
                listItems[currentIndex.intValue],
                listItems[listItems.indexOf(itemsBetweenHeaders.last())],
                0,
            )
        }
        // Resets all slide offsets so that no item stays displaced after the item is moved.
        slideStates.putAll(
            listItems.associateWith { SlideState.NONE },
        )
        // Cleared so the next drag is not stopped by this header check.
        shouldStopDragToReorder.value = false
        // An index of -1 marks that no item is being dragged.
        currentIndex.intValue = -1
    }
}
