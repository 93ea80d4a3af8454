package com.melsaro.presentation.bookmarks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.a_2
import kotlinx.coroutines.CoroutineScope

/**
 * Highlights the bookmark just added and scrolls the list to it.
 */
internal class ScrollToBookmark(
    private val state: a_2,
    private val bookmarks: List<Bookmark>,
    private val listState: LazyListState,
    private val highlightAdded: MutableState<Boolean>
) {
    suspend fun invoke(scope: CoroutineScope) {
        // If nothing was added, neither the highlight nor the scroll happens.
        val addedBookmark = state.b() ?: return
        highlightAdded.value = true
        val index = bookmarks.indexOf(addedBookmark)
        // The bookmarks list was captured before the add, so a bookmark missing from it gives
        // index -1 and no scroll. Index 0 is skipped because the top row is already visible.
        if (index != -1 && index > 0) listState.animateScrollToItem(index, 0)
    }
}
