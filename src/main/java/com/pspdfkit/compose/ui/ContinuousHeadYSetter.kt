package com.pspdfkit.compose.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Size-change callback that stores the measured head height as the vertical head extent.
 */
internal class ContinuousHeadYSetter(
    private val headY: MutableIntState,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        headY.intValue = it.height
    }
}
