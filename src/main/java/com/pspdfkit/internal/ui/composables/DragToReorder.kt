package com.pspdfkit.internal.ui.composables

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
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Enable drag to reorder functionality for a composable.
 *
 * @param item The item to attach the drag reorder functionality to.
 * @param itemList The list holding the item. It's required to calculate and update composable offsets.
 * @param itemHeight The height of the composable.
 * @param updateSlideState Callback to update items slide state. It is invoked every time the dragged
 *  item moves around the list. Clients should update their [com.pspdfkit.internal.ui.composables.SlideState]
 *  that represents items in the list. Remember that the [dragged item][item] itself should have
 *  [com.pspdfkit.internal.ui.composables.SlideState.NONE] because it is moved via the gesture directly.
 * @param onStartDrag Callback invoked when the drag gesture starts.
 * @param onDrag Callback invoked during the drag gesture.
 * @param onStopDrag Callback invoked when the drag gesture ends.
 */
internal fun <T> Modifier.dragToReorder(
    item: T,
    itemList: List<T>,
    itemHeight: Int,
    updateSlideState: (item: T, slideState: SlideState) -> Unit,
    onStartDrag: (draggedItemIndex: Int) -> Unit = {},
    onDrag: (offset: Float, currentIndex: Int, indexToInsert: Int) -> Unit = { _, _, _ -> },
    onStopDrag: (start: Int, end: Int) -> Unit
): Modifier = composed {
    // Holds offset of the dragged item
    val offsetY = remember { Animatable(0f) }

    // Keyed on Unit, so the gesture block keeps the item, list and height captured at first
    // composition and is not restarted when they change.
    pointerInput(Unit) {
        coroutineScope {
            val draggedItemIndex = itemList.indexOf(item)
            // Drag distance in pixels past which the next item slides.
            val offsetToSlide = itemHeight / 2

            // Number of items that should be slid in the given direction to allow to place the dragged item
            // in the current position
            var numberOfSlidItems = 0
            // Number of items that were slid in the previous move event. Used to determine if
            // the slide direction has changed.
            var previousNumberOfSlideItems = 0
            // This offset is an increase (or decrease) in value of the itemIndex that arises
            // from sliding.
            var indexOffset = 0

            detectDragGesturesAfterLongPress(
                onDragStart = {
                    launch {
                        // Cancels any settle animation still running from a previous drag so the
                        // new drag starts from the current offset.
                        offsetY.stop()
                    }
                    onStartDrag(draggedItemIndex)
                },
                onDragEnd = {
                    launch {
                        // Settles the item exactly on the slot boundary of the last slide count,
                        // keeping the drag direction's sign.
                        offsetY.animateTo(
                            targetValue = itemHeight * numberOfSlidItems *
                                sign(offsetY.value)
                        )
                        // Runs only after the settle animation finishes, so the client reorders
                        // once the item sits in its target slot.
                        onStopDrag(draggedItemIndex, draggedItemIndex + indexOffset)
                    }
                },
                onDrag = { change, _ ->
                    val newOffset = offsetY.value + change.positionChange().y
                    launch {
                        // The new offset is computed before launching, so each move event adds its
                        // delta to the value seen at that moment.
                        offsetY.snapTo(newOffset)

                        // A zero offset gives direction 0, which makes the corrected offset 0 and
                        // therefore zero slid items.
                        val direction = (sign(offsetY.value)).toInt()

                        previousNumberOfSlideItems = numberOfSlidItems

                        numberOfSlidItems = calculateNumberOfSlidItems(
                            offsetY.value * direction,
                            itemHeight,
                            offsetToSlide,
                            previousNumberOfSlideItems
                        )

                        // When the count shrinks, only the item at the previous outermost slot is
                        // released back to NONE.
                        if (previousNumberOfSlideItems > numberOfSlidItems) {
                            updateSlideState(
                                itemList[draggedItemIndex + direction * previousNumberOfSlideItems],
                                SlideState.NONE
                            )
                        } else if (numberOfSlidItems != 0) {
                            // A slot past either end of the list has no item, so the count stays
                            // at its previous value instead of growing.
                            try {
                                updateSlideState(
                                    itemList[draggedItemIndex + direction * numberOfSlidItems],
                                    if (direction == 1) SlideState.UP else SlideState.DOWN
                                )
                            } catch (_: IndexOutOfBoundsException) {
                                // No item at that position; keep the previous slide count
                                numberOfSlidItems = previousNumberOfSlideItems
                            }
                        }

                        // A positive offset moves the target index down the list and a negative
                        // one moves it up.
                        indexOffset = direction * numberOfSlidItems
                    }

                    // Notify client about drag event
                    onDrag(newOffset, draggedItemIndex, draggedItemIndex + indexOffset)

                    if (change.positionChange() != Offset.Zero) change.consume()
                }
            )
        }
    }.offset { IntOffset(0, offsetY.value.roundToInt()) }
}

/**
 * Visually highlight an item as being dragged.
 *
 * @param isDragged Whether the item is currently being dragged.
 */
internal fun Modifier.indicateAsDragged(isDragged: Boolean) =
    if (isDragged) {
        // The raised z-index draws the dragged item above its siblings so they do not cover its
        // shadow.
        this.then(Modifier.zIndex(1f).shadow(elevation = 8.dp))
    } else {
        this
    }

 /**
  * As user drags an item the composables around needs to slide to accommodate for the item's
  * new position. Calculate how many item positions should the composables be slid.
  *
  * @param offsetY The drag offset in pixels. Note: this value should be direction
  * corrected, i.e. should have the same sign disregarding the dragging direction.
  * @param itemHeight Height of the item in pixels.
  * @param offsetToSlide Offset in pixels past which the next item slides.
  * @param previousNumberOfItems Number of slid items from the previous calculation.
  */
 internal fun calculateNumberOfSlidItems(
     offsetY: Float,
     itemHeight: Int,
     offsetToSlide: Int,
     previousNumberOfItems: Int
 ): Int {
     // With itemHeight 100 and offsetToSlide 50, offsetY 130 gives current 1 and next 1, so the
     // result is 1; offsetY 160 gives next 2, so the result is 2.
     val currentItemIndex = (offsetY / itemHeight).toInt()
     val nextItemIndex = ((offsetY + offsetToSlide) / itemHeight).toInt()
     val prevItemIndex = ((offsetY - offsetToSlide - 1) / itemHeight).toInt()

     // The -1 means an offset of exactly offsetToSlide still slides nothing; with offsetToSlide
     // 50, the offset has to exceed 50.
     val numberOfSlotsOccupied = if ((offsetY - offsetToSlide - 1) < 0) {
         // Prevent negative slot numbers
         0
     } else if (nextItemIndex > currentItemIndex) {
         // Past the half-height point of the next slot, the neighbouring item counts as occupied.
         nextItemIndex
     } else if (prevItemIndex < currentItemIndex) {
         currentItemIndex
     } else {
         // Reached only when neither threshold decides, so the previous count is kept.
         previousNumberOfItems
     }

     return numberOfSlotsOccupied
 }
