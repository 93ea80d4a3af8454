package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.ui.composables.SlideState

/**
 * A function setting a slide state of a bookmark list item.
 */
class BookmarkSlideStateSetter(private val slideStates: SnapshotStateMap<Bookmark, SlideState>) : (Bookmark, SlideState) -> Unit {
    /**
     * Writing into the snapshot map triggers recomposition of items that read this bookmark's
     * state.
     */
    override fun invoke(bookmark: Bookmark, newState: SlideState) {
        slideStates[bookmark] = newState
    }
}
