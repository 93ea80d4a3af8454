package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.BookmarkListState

/**
 * Marks that a bookmark was added and scrolls to it. An absent bookmark skips scrolling, and index
 * 0 needs no scroll.
 */
private suspend fun scrollToAddedBookmark(
    state: BookmarkListState,
    bookmarks: List<Bookmark>,
    listState: LazyListState,
    isBookmarkAdded: MutableState<Boolean>,
) {
    state.addedBookmark?.let { addedBookmark ->
        isBookmarkAdded.value = true
        val index = bookmarks.indexOf(addedBookmark)
        if (index == -1) {
            return
        }
        if (index > 0) {
            listState.animateScrollToItem(index)
        }
    }
}
