package com.pspdfkit.compose.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/**
 * Track size is the viewport minus the head, so offset zero to this value keeps the head inside.
 */
internal class PerPageFoundationSize(
    private val pager: PagerState,
    private val headX: MutableIntState,
    private val headY: MutableIntState,
) : () -> IntSize {
    override fun invoke(): IntSize {
        return IntSize(
            width = pager.layoutInfo.viewportSize.width - headX.intValue,
            height = pager.layoutInfo.viewportSize.height - headY.intValue,
        )
    }
}
