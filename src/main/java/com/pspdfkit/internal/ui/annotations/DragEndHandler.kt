package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * A function to update the indexes of dragged item when the drag action ends.
 *
 * @param isPlaced A [MutableState] which represents whether the dragged item has been placed at its new position.
 * @param currentIndex The [MutableIntState] which represents the index of the dragged item.
 * @param destinationIndex The [MutableIntState] which represents the destination index of the dragged item.
 */
internal class DragEndHandler(
    private val isPlaced: MutableState<Boolean>,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
) : (Int, Int) -> Unit {
    /**
     * Marks the item as placed and records the final indexes, which the reorder end effect reads
     * to apply the move.
     */
    override fun invoke(indexFrom: Int, indexTo: Int) {
        // Set before the indexes, so placement is already flagged when the indexes change.
        isPlaced.value = true
        currentIndex.intValue = indexFrom
        destinationIndex.intValue = indexTo
    }
}
