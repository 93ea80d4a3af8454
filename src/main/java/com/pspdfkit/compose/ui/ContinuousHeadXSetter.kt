package com.pspdfkit.compose.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Size-change callback that stores the measured head width as the horizontal head extent.
 */
internal class ContinuousHeadXSetter(
    private val headX: MutableIntState,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        headX.intValue = it.width
    }
}
