package com.pspdfkit.internal.ui.bookmarks

import com.pspdfkit.bookmarks.Bookmark

/**
 * No-op click handler for previews, where clicks are ignored.
 */
private object BookmarkListComposablePreviewBookmarkClick : (Bookmark) -> Unit {
    override fun invoke(it: Bookmark) = Unit
}
