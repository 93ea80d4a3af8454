package com.pspdfkit.compose.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Stores the measured width in the horizontal head state.
 */
internal class ScrollbarsForSinglePageHeadXChange(
    private val headXDelegate: MutableIntState,
) : (IntSize) -> Unit {

    /**
     * Only the width is kept; the height of the measured head is dropped.
     */
    override fun invoke(size: IntSize) {
        headXDelegate.intValue = size.width
    }
}
