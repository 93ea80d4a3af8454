package com.pspdfkit.internal.ui.bookmarks

import com.pspdfkit.bookmarks.Bookmark

/**
 * No-op callback taking a bookmark and a text; calling it has no effect.
 */
private object BookmarkListComposablePreview3 : Function2<Bookmark, String, Unit> {
  override fun invoke(bookmark: Bookmark, text: String) {
  }
}
