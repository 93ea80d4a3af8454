package com.pspdfkit.compose.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

/**
 * Hides the scrollbar once, 3000 ms after start; the tick interval equals the duration, so ticks
 * do nothing.
 */
internal class ContinuousScrollbarHideTimer(
    private val isScrollbarVisible: MutableState<Boolean>,
) : CountDownTimer(3000, 3000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        isScrollbarVisible.value = false
    }
}
