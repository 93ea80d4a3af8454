package com.pspdfkit.compose.ui

import androidx.compose.foundation.ScrollState

/**
 * Jumps without animation; the float target is truncated toward zero to whole pixels.
 */
internal suspend fun continuousScrollVertical(
    scrollStateH: ScrollState,
    newVal: Float,
) {
    scrollStateH.scrollTo(newVal.toInt())
}
