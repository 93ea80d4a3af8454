package com.pspdfkit.compose.ui.components

import android.os.CountDownTimer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pspdfkit.compose.ui.LocalDocumentConfig
import com.pspdfkit.compose.ui.LocalSinglePageConfig
import com.pspdfkit.internal.ui.composables.ZoomState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.launch

@Composable
internal fun BoxScope.ScrollbarsForSinglePage() {
    val pageConfig = LocalSinglePageConfig.current
    val zoomState = pageConfig.zoomState
    val containerSize = pageConfig.containerSize
    val scope = rememberCoroutineScope()

    val scrollbarConfiguration = LocalDocumentConfig.current
        .sdkConfiguration
        .scrollbarConfiguration
    // Recomputed only when the scale changes; the bounds give the range the page offset can travel
    // at that zoom level.
    val zoomBounds by remember(zoomState.scale) { derivedStateOf { zoomState.calculateNewBounds(zoomState.scale) } }

    // Set from the drag handlers and read by the effects below, so a drag is not overwritten by a
    // position computed from the zoom offset it is changing.
    val isDragging = remember { mutableStateOf(AtomicBoolean()) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val headY = remember { mutableIntStateOf(0) }
    val headX = remember { mutableIntStateOf(0) }
    // Track length left for the scroll head to move along
    val foundation by remember(containerSize) {
        derivedStateOf {
            IntSize(
                containerSize.width - headX.intValue,
                containerSize.height - headY.intValue
            )
        }
    }

    val isScrollbarVisible = remember { mutableStateOf(false) }

    // Skipped while dragging, because the drag handler already owns offsetY and the zoom offset
    // lags behind it.
    LaunchedEffect(zoomState.offsetY, zoomState.scale) {
        if (!isDragging.value.get()) {
            offsetY.floatValue =
                calculateScrollbarPositionY(zoomState, foundation, zoomBounds)
        }
    }
    LaunchedEffect(zoomState.offsetX, zoomState.scale) {
        if (!isDragging.value.get()) {
            offsetX.floatValue =
                calculateScrollbarPositionX(zoomState, foundation, zoomBounds)
        }
    }

    // Each change of head position makes the bars visible and restarts a two-second timer.
    // Cancelling the previous timer keeps an older timer from hiding the bars early.
    if (scrollbarConfiguration.autoHide) {
        val hideScrollbarTimer = remember { mutableStateOf<CountDownTimer?>(null) }

        LaunchedEffect(offsetX.floatValue, offsetY.floatValue) {
            isScrollbarVisible.value = true
            hideScrollbarTimer.value?.cancel()
            hideScrollbarTimer.value = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    isScrollbarVisible.value = false
                }
            }.start()
        }
    } else {
        // Without auto-hide the bars stay visible for as long as this runs.
        isScrollbarVisible.value = true
    }

    // A bar is shown only when its axis has room to scroll at the current zoom.
    if (abs(zoomBounds.height) > 0) {
        VerticalScrollbar(
            modifier = Modifier.offset {
                IntOffset(
                    0,
                    offsetY.floatValue.toInt()
                )
            },
            visibility = isScrollbarVisible.value,
            alignment = scrollbarConfiguration.verticalAlignment,
            isDragging = { dragging -> isDragging.value.set(dragging) },
            onDrag = { offset ->
                offsetY.floatValue = (offsetY.floatValue + offset)
                    .coerceIn(0f, abs(foundation.height).toFloat())
                val dragDelta = ((abs(zoomBounds.top) * 2) / foundation.height) * offsetY.floatValue
                val destinationPosition = zoomBounds.top + dragDelta

                scope.launch {
                    // The scroll runs in a coroutine because the drag callback cannot suspend.
                    updateZoomOffsetY(zoomState, destinationPosition)
                }
            },
            scrollBarHead = {
                Box(
                    modifier = Modifier.onSizeChanged { headY.intValue = it.height },
                    contentAlignment = Alignment.TopStart
                ) {
                    // A custom head from the configuration takes precedence over the default.
                    val head = scrollbarConfiguration.verticalScrollHead
                    if (head != null) head()
                    else DefaultScrollbarHead()
                }
            }
        )
    }

    if (abs(zoomBounds.width) > 0) {
        HorizontalScrollbar(
            modifier = Modifier.offset {
                IntOffset(
                    offsetX.floatValue.toInt(),
                    0
                )
            },
            visibility = isScrollbarVisible.value,
            alignment = scrollbarConfiguration.horizontalAlignment,
            isDragging = { dragging -> isDragging.value.set(dragging) },
            onDrag = { offset ->
                offsetX.floatValue = (offsetX.floatValue + offset)
                    .coerceIn(0f, abs(foundation.width).toFloat())
                val dragDelta = ((abs(zoomBounds.left) * 2) / foundation.width) * offsetX.floatValue
                val destinationPosition = zoomBounds.left + dragDelta

                scope.launch {
                    updateZoomOffsetX(zoomState, destinationPosition)
                }
            },
            scrollBarHead = {
                Box(
                    modifier = Modifier.onSizeChanged { headX.intValue = it.width },
                    contentAlignment = Alignment.TopStart
                ) {
                    val head = scrollbarConfiguration.horizontalScrollHead
                    if (head != null) head()
                    else DefaultScrollbarHead(isVertical = false)
                }
            }
        )
    }
}

/**
 * With 4dp padding, the vertical head is 9x100dp and the horizontal one is 100x9dp.
 */
@Composable
fun DefaultScrollbarHead(isVertical: Boolean = true) {
    val scrollHeadModifier = Modifier
        .padding(4.dp)
        .background(
            color = Color.DarkGray.copy(alpha = 0.3f),
            shape = RoundedCornerShape(12.dp)
        )

    val customBodyModifier = if (isVertical) {
        Modifier.height(100.dp)
    } else {
        Modifier.height(9.dp)
    }

    val customHeadModifier = if (isVertical) {
        Modifier.width(9.dp)
    } else {
        Modifier.width(100.dp)
    }

    Box(
        modifier = scrollHeadModifier.then(customBodyModifier).then(customHeadModifier)
    )
}

/**
 * The modifier carries the offset that moves the head along the track. The drag handler reports
 * each delta through onDrag.
 */
@Composable
fun BoxScope.VerticalScrollbar(
    modifier: Modifier,
    visibility: Boolean = true,
    alignment: Alignment = Alignment.CenterEnd,
    isDragging: (Boolean) -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit = {},
    scrollBarHead: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visibility,
        modifier = Modifier
            .fillMaxHeight()
            .align(alignment),
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {
        // A zIndex of 100 keeps the head drawn above the page so it receives the drag first.
        Box(
            modifier = modifier
                .zIndex(100f)
                .pointerInput(Unit) {
                    verticalScrollbarDrag(isDragging, onDragEnd, onDrag)
                },
            contentAlignment = Alignment.TopStart
        ) {
            scrollBarHead()
        }
    }

}

@Composable
fun BoxScope.HorizontalScrollbar(
    modifier: Modifier,
    visibility: Boolean = true,
    alignment: Alignment = Alignment.BottomCenter,
    isDragging: (Boolean) -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit = {},
    scrollBarHead: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visibility,
        modifier = Modifier
            .fillMaxWidth()
            .align(alignment),
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {
        Box(
            modifier = modifier
                .zIndex(100f)
                .pointerInput(Unit) {
                    detectHorizontalScrollbarDrag(isDragging, onDragEnd, onDrag)
                },
            contentAlignment = Alignment.TopStart
        ) {
            scrollBarHead()
        }
    }
}

/**
 * Maps the zoom offset linearly onto the track, with offset 0 at the track centre. For example,
 * with width 800 and left -200, pxPerDp is 2, so offsetX 0 gives 400, -200 gives 800 and 200 gives
 * 0.
 */
private fun calculateScrollbarPositionX(
    zoomState: ZoomState,
    foundation: IntSize,
    zoomBounds: Rect,
): Float {
    val pxPerDp = foundation.width / (abs(zoomBounds.left) * 2)
    val offset = -zoomState.offsetX * pxPerDp
    return (foundation.width / 2) + offset
}

/**
 * Same mapping for the vertical axis. With height 800 and top -200, offsetY 100 gives 400 - 200 =
 * 200.
 */
private fun calculateScrollbarPositionY(
    zoomState: ZoomState,
    foundation: IntSize,
    zoomBounds: Rect,
): Float {
    val pxPerDp = foundation.height / (abs(zoomBounds.top) * 2)
    val offset = -zoomState.offsetY * pxPerDp
    return (foundation.height / 2) + offset
}
