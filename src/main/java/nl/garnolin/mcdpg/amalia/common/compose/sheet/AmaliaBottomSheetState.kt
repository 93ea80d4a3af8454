package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Offsets are in pixels from the container top, so Hidden has the largest offset.
 */
class AmaliaBottomSheetState(
    initialValue: AmaliaSheetValue,
    density: Density,
) {
    /**
     * The current value of the bottom sheet.
     */
    val currentValue: AmaliaSheetValue
        get() = anchoredDraggableState.currentValue

    /**
     * Whether the bottom sheet is visible.
     */
    val isVisible: Boolean get() = anchoredDraggableState.currentValue != AmaliaSheetValue.Hidden

    /**
     * State of the anchored draggable.
     */
    @OptIn(ExperimentalFoundationApi::class)
    internal var anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance: Float -> distance * 0.5f },
        velocityThreshold = { with(density) { 1250.dp.toPx() } },
        snapAnimationSpec = tween<Float>(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        ),
        decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec<Float>(),
    )
        /**
         * Only this class replaces the state; callers read it but cannot swap it.
         */
        private set

    /**
     * Expand the bottom sheet.
     */
    suspend fun expand() = anchoredDraggableState.animateTo(AmaliaSheetValue.Expanded)

    /**
     * Hide the bottom sheet.
     */
    suspend fun hide() = anchoredDraggableState.animateTo(AmaliaSheetValue.Hidden)

    /**
     * @return The y offset of the sheet.
     */
    fun requireOffset() = anchoredDraggableState.requireOffset()

    /**
     * Settle the sheet at the closest anchor based on the y offset and velocity.
     */
    internal suspend fun settle(velocity: Float) {
        // Picks an anchor from the velocity threshold (1250 dp per second) and the positional
        // threshold (half the distance between anchors).
        anchoredDraggableState.settle(velocity)
    }

    /**
     * Update the anchors for the bottom sheet.
     *
     * @param containerHeight The height of the sheet container in Pixel.
     * @param sheetHeight The height of the sheet content in Pixel.
     */
    internal fun updateAnchors(containerHeight: Float, sheetHeight: Float) {
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                // Hidden places the sheet's top edge at the container bottom, fully off screen.
                AmaliaSheetValue.Hidden at containerHeight
                // Clamped at 0 so content taller than the container expands no higher than the
                // top; for example a 1000 px container and 1200 px sheet put Expanded at 0, not
                // -200.
                AmaliaSheetValue.Expanded at maxOf(0f, containerHeight - sheetHeight)
            },
        )
    }

    /**
     * Only the sheet value is saved; offset and anchors are rebuilt on restore, and the density is
     * taken from the caller, not from saved state.
     */
    companion object {
        /**
         * The default saver of [AmaliaBottomSheetState].
         */
        fun sheetSaver(density: Density) = Saver<AmaliaBottomSheetState, AmaliaSheetValue>(
            save = { state: AmaliaBottomSheetState -> state.currentValue },
            restore = { value: AmaliaSheetValue ->
                AmaliaBottomSheetState(
                    initialValue = value,
                    density = density,
                )
            },
        )
    }
}
