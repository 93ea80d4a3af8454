package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * A function setting a current and a destination index and a place flag of the bookmark list.
 *
 * @param isPlaced a flag saying if the bookmark has been placed.
 * @param currentIndex current index of the bookmark list.
 * @param destinationIndex index of the destination.
 */
class BookmarkDragStartHandler(
    private val isPlaced: MutableState<Boolean>,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
) : (Int, Int) -> Unit {

    /**
     * Sets the placed flag before the indices, so the swap effect sees a complete drag.
     */
    override fun invoke(startIndex: Int, endIndex: Int) {
        // The swap effect clears this flag again after it runs.
        isPlaced.value = true
        currentIndex.intValue = startIndex
        destinationIndex.intValue = endIndex
    }
}
