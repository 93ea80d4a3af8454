package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.pspdfkit.internal.annotations.isHeader
import com.pspdfkit.internal.views.outline.annotations.ListItem

/**
 * A function to update the indexes of dragged item as the dragged item moves onto an item.
 *
 * @param listItems The list of items.
 * @param dragDelta The dragDelta [MutableFloatState] representing the drag.
 * @param currentIndex The [MutableIntState] which represents the index of the dragged item.
 * @param destinationIndex The [MutableIntState] which represents the destination index of the dragged item.
 * @param shouldStopDragToReorder A [MutableState] which represents whether the dragged item can be reordered when moved to the position of the item.
 */
internal class DragChangeHandler(
    private val listItems: List<ListItem>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
    private val shouldStopDragToReorder: MutableState<Boolean>,
) : (Float, Int, Int) -> Unit {
    /**
     * The drag values are stored before the header check, so they are kept even if the lookup
     * below throws.
     */
    override fun invoke(delta: Float, indexFrom: Int, indexTo: Int) {
        dragDelta.floatValue = delta
        currentIndex.intValue = indexFrom
        destinationIndex.intValue = indexTo

        // The neighbour is taken in the direction of the drag; indexTo 0 with an upward drag, or
        // the last index with a downward drag, has no neighbour.
        val currentDestinationListItem = if (delta < 0) listItems.getOrNull(indexTo - 1) else listItems.getOrNull(indexTo + 1)

        // When the next item in the drag direction is a header, further reordering stops so the
        // item stays within its section.
        shouldStopDragToReorder.value = currentDestinationListItem?.isHeader() == true
    }
}
