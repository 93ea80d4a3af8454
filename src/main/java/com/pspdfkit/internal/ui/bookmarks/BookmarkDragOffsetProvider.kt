package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * A offset change provider for dragged item in the bookmark list.
 */
class BookmarkDragOffsetProvider(private val verticalTranslation: State<Int>) : (Density) -> IntOffset {
    /**
     * Density is ignored; the offset is already in pixels and only moves vertically.
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, verticalTranslation.value)
    }
}
