package com.melsaro.presentation.utils.touch

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pspdfkit.internal.ui.composables.SlideState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.math.sign

@SuppressLint
fun <T> Modifier.dragToReorder(
    item: T,
    itemList: List<T>,
    itemHeight: Int,
    updateSlideState: (T, SlideState) -> Unit,
    onStartDrag: (Int) -> Unit = ::ignoreIndex,
    onDrag: (Float, Int, Int) -> Unit = ::ignoreDrag,
    onStopDrag: (Int, Int) -> Unit
) = composed {
    val animatable = remember { Animatable(0f) }
    pointerInput(Unit) {
        coroutineScope {
            var slideItems = 0
            var previousNumberOfItems = 0
            var dragOffsetItems = 0
            // The index is captured once, when the gesture block starts, because
            // pointerInput(Unit) is keyed on nothing and does not restart when the list changes.
            val index = itemList.indexOf(item)
            val offsetToSlide = itemHeight / 2
            detectDragGesturesAfterLongPress(
                onDragStart = {
                    launch { animatable.stop() }
                    onStartDrag(index)
                },
                onDragEnd = {
                    launch {
                        // Settles the dragged item exactly on the slot boundary in the drag
                        // direction. For example, 2 slots upward with height 100 gives -200.
                        animatable.animateTo(targetValue = itemHeight * slideItems * sign(animatable.value))
                        onStopDrag(index, index + dragOffsetItems)
                    }
                },
                onDrag = { change, _ ->
                    val update = animatable.value + change.positionChange().y
                    launch {
                        animatable.snapTo(update)
                        val up =
                            sign(animatable.value).toInt() // 위쪽으로 이동한 경우 -1 (양수 offset 기준으로 계산하고 인덱스에 다시 곱해줌)
                        previousNumberOfItems = slideItems
                        slideItems = getTargetIndex(
                            animatable.value * up,
                            itemHeight,
                            offsetToSlide,
                            previousNumberOfItems
                        )
                        when {
                            // Only the item that was just left is reset to NONE. A fast drag that
                            // skips several slots in one event leaves the slots in between
                            // unreset.
                            previousNumberOfItems > slideItems ->
                                // 지나쳐서 다시 되돌아 오는 경우 (offset이 다음 아이템 위치 기준을 넘었다가 되돌아 오는 경우)
                                updateSlideState(
                                    itemList[index + previousNumberOfItems * up],
                                    SlideState.NONE
                                )
                            slideItems != 0 -> {
                                // Once the drag goes past the first or last item, the lookup fails
                                // and the count is held at its previous value, so the item cannot
                                // target a slot outside the list.
                                try {
                                    updateSlideState(
                                        itemList[index + slideItems * up],
                                        if (up == 1) SlideState.UP else SlideState.DOWN
                                    )
                                } catch (e: IndexOutOfBoundsException) {
                                    slideItems = previousNumberOfItems
                                }
                            }
                        }
                        // A signed offset in items. For example, 2 slots up gives -2, so the
                        // target is index - 2.
                        dragOffsetItems = slideItems * up
                    }
                    onDrag(update, index, index + dragOffsetItems)
                    if (change.positionChange() != Offset.Zero) change.consume()
                }
            )
        }
    }.offset {
        IntOffset(x = 0, y = animatable.value.roundToInt())
    }
}

fun Modifier.shadowIfDragged(isDragged: Boolean): Modifier = if (isDragged) {
    // zIndex draws the dragged item over its neighbours so that the shadow is not hidden by them.
    then(Modifier.zIndex(1f).shadow(8.dp))
} else {
    this
}

private fun getTargetIndex(
    offsetY: Float,
    itemHeight: Int,
    offsetToSlide: Int,
    previousNumberOfItems: Int
): Int {
    val numberOfItemsToSwapDown = (offsetY / itemHeight).toInt()

    val numberOfItemsToSwapDownWithLeeway =
        ((offsetY + offsetToSlide) / itemHeight).toInt()

    // The extra -1 keeps an offset of exactly half an item in the "not yet moved" branch.
    val offsetUpWithLeeway = offsetY - offsetToSlide - 1
    val numberOfItemsToSwapUpWithLeeway =
        (offsetUpWithLeeway / itemHeight).toInt()

    // Hysteresis: the slot count only changes once the offset passes half an item beyond a
    // boundary. With itemHeight 100 and offsetToSlide 50, an offset of 160 gives 2 (down-leeway 2
    // > 1), and moving back to 140 gives 1 (up-leeway 0 < 1).
    return when {
        // 첫 아이템의 1/2을 아직 넘지 않은 경우
        offsetUpWithLeeway < 0f -> 0
        // 다음 아이템의 1/2을 넘은 경우
        numberOfItemsToSwapDownWithLeeway > numberOfItemsToSwapDown ->
            numberOfItemsToSwapDownWithLeeway
        // 현재 아이템의 1/2 아래로 되돌아 온 경우
        numberOfItemsToSwapUpWithLeeway < numberOfItemsToSwapDown ->
            numberOfItemsToSwapDown
        else -> previousNumberOfItems
    }
}

private fun ignoreIndex(from: Int) {}
private fun ignoreDrag(offset: Float, from: Int, to: Int) {}
