package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import nl.pellatix.common.extensions.toDp

@Composable
fun CoachMarkPopup(
    modifier: Modifier = Modifier,
    coachMarkViewData: CoachMarkViewData,
    notchPositionAlignment: PositionAlignment,
    onCloseClick: () -> Unit = {},
    contentWidthDp: Dp = Dp.Unspecified,
    contentHeightDp: Dp = Dp.Unspecified,
    content: @Composable () -> Unit
) {
    // Held in state so that each layout callback triggers recomposition of the popup placement.
    val anchorLayoutCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val tooltipLayoutCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // Both sizes default to Dp.Unspecified, which leaves the outer box sized by its content.
    Box(modifier = Modifier.width(contentWidthDp).height(contentHeightDp)) {
        Box(
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                anchorLayoutCoordinates.value = layoutCoordinates
            }
        ) {
            content()
        }

        // Bounds stay empty until onGloballyPositioned has fired; the state write then recomposes
        // and the notch offset is computed again with real bounds.
        val anchorBounds = anchorLayoutCoordinates.value?.boundsInWindow() ?: Rect(0f, 0f, 0f, 0f)
        val tooltipBounds = tooltipLayoutCoordinates.value?.boundsInWindow() ?: Rect(0f, 0f, 0f, 0f)

        Popup(
            alignment = getPopupAlignment(notchPositionAlignment),
            offset = getPopupOffset(notchPositionAlignment, anchorLayoutCoordinates.value)
        ) {
            CoachMark(
                modifier = modifier.onGloballyPositioned { layoutCoordinates ->
                    tooltipLayoutCoordinates.value = layoutCoordinates
                },
                coachMarkViewData = coachMarkViewData,
                coachMarkNotchPosition = CoachMarkNotchPosition(
                    alignment = notchPositionAlignment,
                    offset = calculateAdjustedCenter(
                        notchPositionAlignment = notchPositionAlignment,
                        anchorBounds = anchorBounds,
                        tooltipBounds = tooltipBounds,
                        screenWidth = screenWidth,
                        screenHeight = screenHeight
                    ),
                ),
                onCloseClick = onCloseClick
            )
        }
    }
}

// Notch offset along the edge the notch sits on, never below zero.
private fun calculateAdjustedCenter(
    notchPositionAlignment: PositionAlignment,
    anchorBounds: Rect,
    tooltipBounds: Rect,
    screenWidth: Dp,
    screenHeight: Dp
): Dp {
    return when (notchPositionAlignment) {
        PositionAlignment.Top, PositionAlignment.Bottom -> {
            // Sums the anchor and tooltip centres in window pixels, converts to dp and subtracts
            // the screen width. Example: centres at 300px and 500px at density 2 give 400dp; with
            // a 360dp screen the notch offset is 40dp.
            val adjustedCenter = (anchorBounds.center.x + tooltipBounds.center.x).toDp().dp - screenWidth
            // A zero result is also what both empty Rects give before the first layout pass, so
            // the notch starts at the edge.
            adjustedCenter.coerceAtLeast(0.dp)
        }

        PositionAlignment.Left, PositionAlignment.Right -> {
            val adjustedCenter = (anchorBounds.center.y + tooltipBounds.center.y).toDp().dp - screenHeight
            adjustedCenter.coerceAtLeast(0.dp)
        }
    }
}

private fun getPopupAlignment(notchPositionAlignment: PositionAlignment): Alignment {
    return when (notchPositionAlignment) {
        PositionAlignment.Top -> Alignment.TopCenter
        PositionAlignment.Bottom -> Alignment.BottomCenter
        PositionAlignment.Left -> Alignment.CenterStart
        PositionAlignment.Right -> Alignment.CenterEnd
    }
}

private fun getPopupOffset(
    notchPositionAlignment: PositionAlignment,
    anchorLayoutCoordinates: LayoutCoordinates?,
): IntOffset {
    return when (notchPositionAlignment) {
        // The popup is shifted by the anchor's own size in pixels, away from the aligned edge, so
        // it lands past the content instead of covering it.
        PositionAlignment.Top -> IntOffset(0, anchorLayoutCoordinates?.size?.height ?: 0)
        // Bottom and Right use the negated size because their alignment already pins the popup to
        // the far edge.
        PositionAlignment.Bottom -> IntOffset(0, -(anchorLayoutCoordinates?.size?.height ?: 0))
        PositionAlignment.Left -> IntOffset(anchorLayoutCoordinates?.size?.width ?: 0, 0)
        PositionAlignment.Right -> IntOffset(-(anchorLayoutCoordinates?.size?.width ?: 0), 0)
    }
}
