package com.pspdfkit.internal.ui.composables

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Once past, stays past for the object's lifetime; a new gesture needs a new instance.
 */
private class TouchSlop(private val threshold: Float) {

    private var _isPast: Boolean = false

    private var pan: Offset = Offset.Zero

    fun isPast(event: PointerEvent): Boolean {
        if (_isPast) return true
        when {
            // A second pointer counts as past the slop immediately, whatever the distance.
            event.changes.size > 1 -> _isPast = true
            else -> {
                // Pan accumulates across events, so several small moves can add up past the
                // threshold.
                pan += event.calculatePan()
                _isPast = pan.getDistance() > threshold
            }
        }
        return _isPast
    }
}
