package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.BookmarkListState
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration

@Composable
internal fun RowScope.BookmarkListItemContent(
    theme: OutlineViewThemeConfiguration,
    state: BookmarkListState,
    it: Bookmark,
    currentBookmarkList: List<Bookmark>,
    bookmarkListValues: BookmarkListValues,
    isInEditingMode: MutableState<Boolean>,
    bookmarkAdditionInProgress: MutableState<Boolean>,
    onBookmarkClicked: (Bookmark) -> Unit,
    editedBookmark: MutableState<Bookmark?>,
    renameDialogVisible: MutableState<Boolean>,
) {
    // Styling is recomputed from the theme on each recomposition.
    val bookmarkListItemStyling = getBookmarkListItemStyling(theme)
    val itemModifier = Modifier
        .fillMaxSize()
        .clickable {
            // The clicked bookmark is recorded in both modes, so the rename dialog knows its
            // target.
            editedBookmark.value = it
            if (isInEditingMode.value) {
                // In editing mode a click opens the rename dialog only when renaming is enabled;
                // otherwise nothing happens.
                if (state.bookmarkRenamingEnabled) renameDialogVisible.value = true
            } else {
                onBookmarkClicked(it)
            }
        }
    // An item counts as just added when its uuid matches the pending addition, or when it is the
    // only bookmark in the list.
    val isAdded = (state.addedBookmark?.uuid == it.uuid && bookmarkAdditionInProgress.value) ||
        currentBookmarkList.size == 1

    BookmarkListItem(
        bookmark = it,
        bookmarkListState = state,
        styling = bookmarkListItemStyling,
        isInEditingMode = isInEditingMode.value,
        isAdded = isAdded,
        onAdded = remember { { bookmarkAdditionInProgress.value = false } },
        bookmarkListValues = bookmarkListValues,
        modifier = itemModifier,
    )
}
