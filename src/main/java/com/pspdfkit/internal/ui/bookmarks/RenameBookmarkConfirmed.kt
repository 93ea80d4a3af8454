package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableState
import com.pspdfkit.bookmarks.Bookmark

/**
 * Hides the rename dialog, then renames the clicked bookmark. If none is recorded, only the dialog
 * closes.
 */
private class RenameBookmarkConfirmed(
    private val shouldShowRenameDialog: MutableState<Boolean>,
    private val clickedBookmark: MutableState<Bookmark?>,
    private val onRenameBookMark: (Bookmark, String) -> Unit,
) : (String) -> Unit {
    override fun invoke(newName: String) {
        shouldShowRenameDialog.value = false
        clickedBookmark.value?.let { bookmark ->
            onRenameBookMark(bookmark, newName)
        }
    }
}
