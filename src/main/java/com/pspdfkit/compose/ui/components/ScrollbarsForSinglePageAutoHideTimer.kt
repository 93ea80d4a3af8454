package com.pspdfkit.compose.ui.components

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

/**
 * Hides the scrollbar once the countdown finishes.
 */
class ScrollbarsForSinglePageAutoHideTimer(
    private val isScrollbarVisibleDelegate: MutableState<Boolean>,
) : CountDownTimer(3000L, 3000L) {

    /**
     * The tick interval equals the total, so ticks carry no work and only onFinish matters.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    /**
     * Runs 3000 ms after start unless cancelled first; restarting the timer extends visibility.
     */
    override fun onFinish() {
        isScrollbarVisibleDelegate.value = false
    }
}
