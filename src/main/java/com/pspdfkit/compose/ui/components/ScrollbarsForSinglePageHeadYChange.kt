package com.pspdfkit.compose.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Stores the measured height in the vertical head state.
 */
internal class ScrollbarsForSinglePageHeadYChange(
    private val headYDelegate: MutableIntState,
) : (IntSize) -> Unit {

    /**
     * Only the height is kept; the width of the measured head is dropped.
     */
    override fun invoke(size: IntSize) {
        headYDelegate.intValue = size.height
    }
}
