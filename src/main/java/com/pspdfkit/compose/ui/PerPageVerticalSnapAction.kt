package com.pspdfkit.compose.ui

import androidx.compose.animation.core.animate
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On drag end, settles the pager on its current page and may move the head.
 */
internal class PerPageVerticalSnapAction(
    private val scope: CoroutineScope,
    private val pager: PagerState,
    private val pageCount: Int,
    private val foundation: State<IntSize>,
    private val offsetY: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Animates the pager back to the page it currently reports, dropping any partial
            // offset.
            pager.animateScrollToPage(pager.currentPage)
        }
        scope.launch {
            // Only offsets beyond a tenth of a page move the head; smaller ones leave it as is.
            if (kotlin.math.abs(pager.currentPageOffsetFraction) > 0.1) {
                // Integer division; one page divides by zero.
                val scrollbarRange = foundation.value.height / (pageCount - 1)
                // Target is the current page's position on the track: page 1 at 300 px per page
                // gives 300.
                animate(
                    offsetY.floatValue,
                    scrollbarRange * pager.currentPage.toFloat(),
                ) { value: Float, _: Float ->
                    offsetY.floatValue = value
                }
            }
        }
    }
}
