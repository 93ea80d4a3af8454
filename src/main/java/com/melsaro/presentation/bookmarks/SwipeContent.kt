package com.melsaro.presentation.bookmarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.a_2
import com.pspdfkit.internal.configuration.theming.k

internal class SwipeContent(
    private val theme: k,
    private val state: a_2,
    private val bookmark: Bookmark,
    private val bookmarks: List<Bookmark>,
    private val onBookmarkClick: (Bookmark) -> Unit,
    private val dimensions: BookmarkListDimensions,
    private val isEditing: MutableState<Boolean>,
    private val highlightAdded: MutableState<Boolean>,
    private val isDialogVisible: MutableState<Boolean>,
    private val selectedBookmark: MutableState<Bookmark?>
) {
    @Composable
    fun renderSwipeContent(scope: RowScope) {
        val editing = isEditing.value
        val itemStyling = theme.toListItemStyling()
        // A row is highlighted when it is the bookmark just added and the highlight flag is on.
        // The single bookmark in a one-item list is always highlighted.
        val isSelected = (state.b()?.uuid == bookmark.uuid && highlightAdded.value) || (bookmarks.size == 1)

        BookmarkItem(
            bookmark,
            state,
            itemStyling,
            editing,
            isSelected,
            { clearHighlight(highlightAdded) },
            dimensions,
            Modifier
                .fillMaxSize()
                .clickable { onItemClick(bookmark, state, onBookmarkClick, selectedBookmark, isEditing, isDialogVisible) }
        )
    }

    fun clearHighlight(state: MutableState<Boolean>) {
        state.value = false
    }

    /**
     * Remembers the tapped bookmark in both modes. In edit mode, the rename dialog opens only if
     * state.e() allows it; outside edit mode, the tap is forwarded as navigation.
     */
    fun onItemClick(
        bookmark: Bookmark,
        state: a_2,
        onBookmarkClick: (Bookmark) -> Unit,
        selectedBookmark: MutableState<Bookmark?>,
        isEditing: MutableState<Boolean>,
        isDialogVisible: MutableState<Boolean>
    ) {
        selectedBookmark.value = bookmark
        if (isEditing.value) {
            if (state.e()) isDialogVisible.value = true
        } else {
            onBookmarkClick(bookmark)
        }
    }
}
