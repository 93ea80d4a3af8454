package com.pspdfkit.compose.ui

import android.os.CountDownTimer
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.pspdfkit.configuration.compose.SdkConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Moves the scrollbar head to match the pager, shows the scrollbar and restarts its 3000 ms hide
 * countdown.
 */
internal fun perPageLayoutUpdate(
    pageCount: Int,
    config: SdkConfiguration,
    pager: PagerState,
    isDragging: MutableState<AtomicBoolean>,
    foundation: State<IntSize>,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    isScrollbarVisible: MutableState<Boolean>,
    hideScrollbarTimer: MutableState<CountDownTimer?>,
) {
    // With no pages there is nothing to place.
    if (pageCount == 0) return

    // While the user drags the head, the drag handler owns the offset, so the pager must not
    // overwrite it.
    if (!isDragging.value.get()) {
        if (config.scrollDirection == PageScrollDirection.HORIZONTAL) {
            // Integer division: width 900 over 4 pages gives 300 px per page. A single page
            // uses a divisor of one.
            val scrollbarRange = foundation.value.width / (pageCount - 1).coerceAtLeast(1)
            // Page 2 with fraction 0.5 at 300 px per page gives offset 750.
            val newOffset = (pager.currentPage + pager.currentPageOffsetFraction) * scrollbarRange
            offsetX.floatValue = newOffset.coerceIn(0f, foundation.value.width.toFloat())
        } else {
            val scrollbarRange = foundation.value.height / (pageCount - 1).coerceAtLeast(1)
            val newOffset = (pager.currentPage + pager.currentPageOffsetFraction) * scrollbarRange
            offsetY.floatValue = newOffset.coerceIn(0f, foundation.value.height.toFloat())
        }
    }

    isScrollbarVisible.value = true
    // Cancel the previous countdown first so an older timer cannot hide the scrollbar early.
    hideScrollbarTimer.value?.cancel()
    hideScrollbarTimer.value =
        object : CountDownTimer(3000, 3000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                isScrollbarVisible.value = false
            }
        }.start()
}
