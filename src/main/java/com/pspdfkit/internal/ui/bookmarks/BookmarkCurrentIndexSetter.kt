package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableIntState

/**
 * a function setting the bookmark list current index.
 */
class BookmarkCurrentIndexSetter(private val currentIndex: MutableIntState) : (Int) -> Unit {
    /**
     * Writes straight into shared state; -1 is the value meaning no active drag.
     */
    override fun invoke(index: Int) {
        currentIndex.intValue = index
    }
}
