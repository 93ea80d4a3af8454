package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Connect [AmaliaBottomSheetState] to nested scroll handling.
 *
 * [AmaliaBottomSheetScrollConnection] works by intercepting scroll (including flings) and forwarding it to
 * [AmaliaBottomSheetState.anchoredDraggableState]. So for example, dragging up on a list
 * will dispatch the drag delta to the bottom sheet if the list has hit its lower bound.
 */
internal class AmaliaBottomSheetScrollConnection(
    private val sheetState: AmaliaBottomSheetState,
    private val onFling: (velocity: Float) -> Unit,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Negative y is an upward drag; the sheet takes it first so it can expand before the list
        // scrolls. Flings and downward deltas go to the child.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            sheetState.anchoredDraggableState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return if (source == NestedScrollSource.Drag) {
            // Whatever the child left unconsumed goes to the sheet, so a list at its top drags the
            // sheet down toward Hidden.
            sheetState.anchoredDraggableState.dispatchRawDelta(available.y).toOffset()
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.y
        // requireOffset throws if the anchors have not been set yet.
        val currentOffset = sheetState.anchoredDraggableState.requireOffset()
        val minAnchor = sheetState.anchoredDraggableState.anchors.minAnchor()
        // An upward fling while the sheet sits below its top anchor is consumed whole by the
        // sheet; otherwise the child gets the full velocity.
        return if (toFling < 0 && currentOffset > minAnchor) {
            onFling(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    /**
     * All leftover velocity settles the sheet and is reported as consumed, even when it is zero.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        onFling(available.y)
        return available
    }

    private fun Float.toOffset(): Offset = Offset(0f, this)
}
