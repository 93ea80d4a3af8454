package com.pspdfkit.internal.ui.bookmarks

import com.pspdfkit.bookmarks.Bookmark

/**
 * No-op single-bookmark callback; calling it has no effect and returns Unit.
 */
private object BookmarkListComposablePreview4 : Function1<Bookmark, Unit> {
  override fun invoke(it: Bookmark) {
  }
}
