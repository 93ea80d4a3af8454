package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.ui.composables.SlideState
import java.util.Collections

/**
 * A function calculating a swap between current and new bookmarks order and setting the new state for all the items.
 */
suspend fun bookmarkSwapEffect(
    currentIndex: MutableIntState,
    destinationIndex: MutableIntState,
    bookmarks: List<Bookmark>,
    slideStates: SnapshotStateMap<Bookmark, SlideState>,
    isPlaced: MutableState<Boolean>,
) {
    // Equal indices mean the item was dropped where it started, so the list order and slide states
    // are left untouched.
    if (currentIndex.intValue != destinationIndex.intValue) {
        // Swaps in place, so the caller's list must be mutable even though it is typed as
        // read-only.
        Collections.swap(bookmarks, currentIndex.intValue, destinationIndex.intValue)
        // Reset the slide state of every bookmark.
        slideStates.putAll(bookmarks.associateWith { SlideState.NONE })
    }
    // -1 marks that no item is being dragged; the placed flag is cleared on every path, even
    // without a swap.
    currentIndex.intValue = -1
    isPlaced.value = false
}
