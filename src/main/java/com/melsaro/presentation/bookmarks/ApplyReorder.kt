package com.melsaro.presentation.bookmarks

import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.ui.composables.SlideState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

/**
 * Applies one drag: swaps the two positions in place, then clears every row's slide offset.
 */
internal class ApplyReorder(
    private val dragIndex: MutableIntState,
    private val dropIndex: MutableIntState,
    private val bookmarks: List<Bookmark>,
    private val slideStates: SnapshotStateMap<Bookmark, SlideState>,
    private val isReordering: MutableState<Boolean>
) {
    fun invoke(scope: CoroutineScope) {
        // Dropping a row back on its own slot changes nothing but still resets the drag state.
        if (dragIndex.intValue != dropIndex.intValue) {
            // Mutates the list passed in, so the caller's list must be mutable. Both indices must
            // be within its bounds.
            Collections.swap(bookmarks, dragIndex.intValue, dropIndex.intValue)
            val newMap = mutableMapOf<Bookmark, SlideState>().apply { bookmarks.forEach { put(it, SlideState.NONE) } }
            slideStates.putAll(newMap)
        }
        dragIndex.intValue = -1
        // Clearing this flag ends the reorder cycle and allows the next drag to start a new one.
        isReordering.value = false
    }
}
