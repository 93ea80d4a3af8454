package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem
import kotlinx.coroutines.CoroutineScope

/**
 * An effect, to be used when the reorder drag is ended.
 *
 * @param onItemPositionSet The callback to set the position of the moved item.
 * @param listItems The list of items.
 * @param slideStates The map of slide states of items.
 * @param dragDelta The delta of the drag.
 * @param currentIndex The index of the moved item.
 * @param destinationIndex The index of the destination item.
 * @param isPlaced If true, after the drag has stopped while the item is being reordered, the item has reached its position and the item has been placed.
 */
internal class ReorderEndEffect(
    private val onItemPositionSet: (ListItem, ListItem, Int) -> Unit,
    private val listItems: List<ListItem>,
    private val slideStates: SnapshotStateMap<ListItem, SlideState>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
    private val isPlaced: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A negative drag delta means the item was dragged upwards, so the position is passed as
        // -1; zero or positive deltas count as downwards and pass 1.
        val positionForwards = if (dragDelta.floatValue < 0F) -1 else 1
        onItemPositionSet(
            listItems[currentIndex.intValue],
            listItems[destinationIndex.intValue],
            positionForwards,
        )
        // Every item is reset to no slide so no neighbour stays shifted once the move has been
        // applied.
        slideStates.putAll(
            listItems.associateWith { SlideState.NONE },
        )
        // An index of -1 marks that no item is being dragged; it is set only after the lookups
        // above, which need the old index.
        currentIndex.intValue = -1
        // Cleared last so the next drag starts unplaced.
        isPlaced.value = false
    }
}
