package com.pspdfkit.internal.ui.bookmarks

import com.pspdfkit.bookmarks.Bookmark

/**
 * No-op callback taking a bookmark and a position; calling it does nothing.
 */
private object BookmarkListComposablePreview5 : Function2<Bookmark, Int, Unit> {
  override fun invoke(bookmark: Bookmark, position: Int) {
  }
}
