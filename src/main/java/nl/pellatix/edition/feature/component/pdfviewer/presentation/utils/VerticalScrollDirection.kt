package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Determines the direction of vertical scrolls.
 *
 * `ScrollUp` corresponds to an upward gesture,
 * whereas `ScrollDown` corresponds to a downward gesture.
 */
internal enum class VerticalScrollDirection {
    /**
     * Named after the gesture, not the direction the content moves.
     */
    ScrollUp,
    ScrollDown,
}

/**
 * Modifier extension to detect vertical scroll gestures.
 *
 * @param isEnabled A StateFlow indicating whether the gesture detection is enabled.
 *  When false, gesture input is ignored and the system does not consume events.
 * @param dragState Holds the accumulated drag and the previous drag direction.
 * @param onVerticalScroll Callback invoked when a scroll gesture is detected.
 * @param gestureThreshold The minimum drag distance required to trigger a scroll event.
 * @return The updated Modifier.
 */
@Suppress("ModifierComposed")
internal fun Modifier.onVerticalScroll(
    isEnabled: StateFlow<Boolean>,
    dragState: DragState,
    onVerticalScroll: (direction: VerticalScrollDirection) -> Unit,
    gestureThreshold: Float = 300f
): Modifier =
    pointerInput(Unit) {
        // isEnabled is collected, so the detector is installed whenever it becomes true and
        // removed whenever it becomes false.
        isEnabled.collectLatest { enabled ->
            if (enabled) {
                detectVerticalScroll(
                    isEnabled = isEnabled,
                    dragState = dragState,
                    threshold = gestureThreshold,
                    onScroll = onVerticalScroll
                )
            }
        }
    }


/**
 * Detects vertical drag gestures at the first pointer down event.
 * Ignores multi-touch events by checking the total pressed pointer count.
 * Also reacts to pointer downs that were already consumed.
 *
 * Accumulates vertical drag offsets to reliably detect intentional scroll gestures.
 * Triggers scroll events when the accumulated drag exceeds the threshold.
 */
private suspend fun PointerInputScope.detectVerticalScroll(
    isEnabled: StateFlow<Boolean>,
    dragState: DragState,
    threshold: Float,
    onScroll: (direction: VerticalScrollDirection) -> Unit
) {
    awaitEachGesture {
        // Consumed downs are accepted too, so a child that handles taps does not block scroll
        // detection.
        awaitFirstDown(requireUnconsumed = false)

        if (currentEvent.isMultiTouch()) return@awaitEachGesture
        if (isEnabled.value.not()) return@awaitEachGesture

        // Only the first event after the down is awaited here; the loop below awaits any further
        // ones.
        var event = awaitPointerEvent(PointerEventPass.Main)

        while (true) {
            val changes = event.changes

            if (event.isMultiTouch()) {
                return@awaitEachGesture
            }

            val change = changes.firstOrNull() ?: return@awaitEachGesture
            val dragY = change.positionChange().y
            // A zero move keeps the previous direction, so a pause does not clear the
            // accumulated drag.
            val currentDragDirection = if (dragY > 0) 1f else if (dragY < 0) -1f else dragState.previousDragDirection // 1f = down, -1f = up

            // Reset accumulated drag when direction changes
            if (currentDragDirection != dragState.previousDragDirection) {
                // Because dragState lives outside the gesture, drag can add up over several
                // gestures in the same direction until a threshold is crossed.
                dragState.accumulatedDrag = 0f
            }

            dragState.accumulatedDrag += dragY
            dragState.previousDragDirection = currentDragDirection

            // Check if the accumulated drag exceeds the threshold
            when {
                // With the default threshold of 300, moves of 120 and 200 px down reach 320 and
                // fire ScrollDown.
                dragState.accumulatedDrag > threshold -> {
                    onScroll(VerticalScrollDirection.ScrollDown)
                    dragState.accumulatedDrag = 0f
                    // Only the crossing change is consumed; earlier moves in the same gesture
                    // reach other handlers unconsumed.
                    change.consume()
                    return@awaitEachGesture
                }

                dragState.accumulatedDrag < -threshold -> {
                    onScroll(VerticalScrollDirection.ScrollUp)
                    dragState.accumulatedDrag = 0f
                    change.consume()
                    return@awaitEachGesture
                }

                // Lifting the finger or disabling mid-gesture ends it, but the accumulated drag is
                // kept for the next gesture.
                change.pressed && isEnabled.value -> {
                    event = awaitPointerEvent(PointerEventPass.Main)
                }

                else -> {
                    return@awaitEachGesture
                }
            }
        }
    }
}

/**
 * Counts only pointers that are still pressed, so a finger that was just lifted does not count as
 * multi-touch.
 */
private fun PointerEvent.isMultiTouch(): Boolean =
    changes.count { it.pressed } > 1
