package com.pspdfkit.compose.ui

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.magnifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.pspdfkit.compose.provider.DocumentTextProvider
import com.pspdfkit.compose.state.TextSelectionDragChange
import com.pspdfkit.compose.state.TextSelectionState
import com.pspdfkit.internal.ui.composables.ZoomState
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private val leftHandleShape = RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50, bottomEndPercent = 50)
private val rightHandleShape = RoundedCornerShape(topEndPercent = 50, bottomStartPercent = 50, bottomEndPercent = 50)

@Composable
fun TextSelectionOverlay(
    zoomState: ZoomState,
    selectionState: TextSelectionState,
    textProvider: DocumentTextProvider,
    textSelectionDragChange: TextSelectionDragChange,
    pageToView: Matrix,
    viewToPage: Matrix,
) {
    if (selectionState.isEmpty) return
    val selection = selectionState.selection ?: return
    val currentlyTestedPoint = remember { mutableStateOf<Offset?>(null) }
    val previousPointerCoordinates = remember { mutableStateOf<Offset>(Offset.Unspecified) }

    // The handle is 20dp divided by zoom so it stays 20dp on screen after the zoom scale is
    // applied. At scale 2 it is laid out as 10dp.
    val selectionOverlayHandleSize = 20.dp / zoomState.scale
    val coroutineScope = rememberCoroutineScope()
    val selectionBrush = SolidColor(LocalTextSelectionColors.current.backgroundColor)
    val localDensity = LocalDensity.current

    val selectionOverlayHandleSizePx = with(localDensity) {
        selectionOverlayHandleSize.toPx()
    }
    val selectionOverlayHandleSizeHalf = selectionOverlayHandleSizePx / 2f

    val touchTargetInflateSize = with(localDensity) {
        4.dp.toPx()
    }

    // first() and last() assume a non-empty list of text blocks. The isEmpty checks above are
    // meant to hold that.
    val firstTextBlockRectPdf = selection.textBlocks.first()
    val lastTextBlockRectPdf = selection.textBlocks.last()

    // The left handle sits below the first block, shifted one handle width left so its right edge
    // meets the block's bottom-left corner.
    val rectOffset = pageToView.map(firstTextBlockRectPdf).bottomLeft -
        Offset(selectionOverlayHandleSizePx, 0f)
    // The right handle's top-left corner is the bottom-right corner of the last block, so it hangs
    // below and to the right of the selection.
    val rectOffset2 = pageToView.map(lastTextBlockRectPdf.bottomRight)

    val leftRect = Rect(
        rectOffset,
        rectOffset + Offset(selectionOverlayHandleSizePx, selectionOverlayHandleSizePx),
    )
    val rightRect = Rect(
        rectOffset2,
        rectOffset2 + Offset(selectionOverlayHandleSizePx, selectionOverlayHandleSizePx),
    )
    val event = remember { RequestDisallowInterceptTouchEvent() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .let { baseModifier ->
                if (previousPointerCoordinates.value.isSpecified &&
                    selectionState.isDragging && !selectionState.isEmpty
                ) {
                    baseModifier.then(
                        baseModifier.textSelectionMagnifier(
                            position = previousPointerCoordinates.value,
                            selectionState = selectionState,
                            pageToView = pageToView,
                            zoomState = zoomState,
                            testPointXOffsetFromTouch = selectionOverlayHandleSizeHalf,
                            density = localDensity,
                        ),
                    )
                } else {
                    baseModifier.then(baseModifier)
                }
            }
            .pointerInteropFilter(event) { motionEvent ->
                val coordinates = Offset(motionEvent.x, motionEvent.y) / zoomState.scale

                PdfLog.d("TextSelection", "event: $coordinates, zoomState: $zoomState")
                try {
                    when (motionEvent.action) {
                        // Touch down starts dragging a handle if one was hit.
                        MotionEvent.ACTION_DOWN -> {
                            // A zero-size rect around the touch is grown by 4dp on each side, so a
                            // touch up to 4dp beyond a handle still hits it. When the handles
                            // overlap, the left one wins.
                            val rect = Rect(coordinates, coordinates).inflate(touchTargetInflateSize)
                            if (rect.overlaps(leftRect)) {
                                //  dragging left
                                coroutineScope.launch {
                                    textSelectionDragChange.onDragChanged(TextSelectionState.DragHandle.LEFT)
                                }
                            } else if (rect.overlaps(rightRect)) {
                                //  dragging right
                                coroutineScope.launch {
                                    textSelectionDragChange.onDragChanged(TextSelectionState.DragHandle.RIGHT)
                                }
                            } else {
                                // no handle was hit, return false to pass the touch on
                                return@pointerInteropFilter false
                            }
                            // Stops parent containers from intercepting the rest of this gesture
                            // once a handle is grabbed.
                            event(true)
                            return@pointerInteropFilter true
                        }
                        // Touch up ends any dragging.
                        MotionEvent.ACTION_UP -> {
                            currentlyTestedPoint.value = null
                            coroutineScope.launch {
                                textSelectionDragChange.onDragChanged(TextSelectionState.DragHandle.NONE)
                            }
                            return@pointerInteropFilter true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // A move without an active drag is passed on, for example so a parent
                            // can scroll.
                            if (!selectionState.isDragging) {
                                // pointer is down but not dragging
                                return@pointerInteropFilter false
                            }

                            //  get the y coordinate based on where we're dragging
                            val y: Float
                            val testPoint: Offset
                            if (selectionState.isDraggingLeft) {
                                y = firstTextBlockRectPdf.center.y
                                // The test point is half a handle to the right and one handle
                                // above the finger. This samples the text at the selection edge
                                // rather than under the handle, which hangs below the line.
                                testPoint = Offset(
                                    selectionOverlayHandleSizeHalf,
                                    -selectionOverlayHandleSizePx,
                                )
                            } else if (selectionState.isDraggingRight) {
                                y = lastTextBlockRectPdf.center.y
                                testPoint = Offset(
                                    -selectionOverlayHandleSizeHalf,
                                    -selectionOverlayHandleSizePx,
                                )
                            } else {
                                // If the dragged handle is neither left nor right, the event is
                                // still consumed but nothing changes.
                                return@pointerInteropFilter true
                            }

                            // The test point is computed in view space and then mapped into page
                            // space, where the text provider works.
                            val pointPdf = viewToPage.map(coordinates + testPoint)

                            // With no previous position, this compares against itself and so
                            // counts as not moving left.
                            val movedLeft = coordinates.x <
                                if (previousPointerCoordinates.value.isSpecified) {
                                    previousPointerCoordinates.value.x
                                } else {
                                    coordinates.x
                                }

                            currentlyTestedPoint.value = pointPdf

                            var closestCharIndex =
                                textProvider.getCharIndexAt(selection.pageIndex, pointPdf.x, pointPdf.y)
                            // -1 means no character at the test point. The retry keeps x but uses
                            // the vertical center of the dragged line, for when the finger has
                            // drifted above or below the text.
                            if (closestCharIndex == -1) {
                                //  try again with the center of the line
                                closestCharIndex = textProvider
                                    .getCharIndexAt(selection.pageIndex, pointPdf.x, y)
                            }
                            PdfLog.d("TextSelection", "Pointer at char index: $closestCharIndex")
                            if (closestCharIndex == -1) {
                                return@pointerInteropFilter true
                            }

                            //  ignore if the current char is \r or \n
                            val charAtIndex = textProvider
                                .getPageText(selection.pageIndex, closestCharIndex, 1)
                            // Treats the single returned character as a line break and keeps the
                            // current selection. Note that an empty result also passes this check.
                            if ("\r\n".contains(charAtIndex)) {
                                return@pointerInteropFilter true
                            }

                            //  find the rect of the closest char
                            val textPositionCharAt = textProvider
                                .getPageTextRects(selection.pageIndex, closestCharIndex, 1, markupPadding = false)
                                .firstOrNull()
                                ?: return@pointerInteropFilter true

                            //  if our x is past the center x, increment
                            if (pointPdf.x > (textPositionCharAt.left + textPositionCharAt.right) / 2f) {
                                closestCharIndex++
                            }

                            // find new selection after moving
                            var selectionStart: Int
                            var selectionEnd: Int
                            if (selectionState.draggedHandle == TextSelectionState.DragHandle.LEFT) {
                                selectionStart = closestCharIndex
                                selectionEnd = selection.end
                            } else {
                                selectionStart = selection.start
                                selectionEnd = closestCharIndex
                            }
                            // An empty selection is refused, which keeps at least one character
                            // selected.
                            if (selectionStart == selectionEnd) {
                                //  keep the current selection, it would become empty
                                return@pointerInteropFilter true
                            }

                            // the handles crossed over, swap start and end
                            if (selectionStart > selectionEnd) {
                                val tmpStartIndex = selectionStart
                                val newDraggedHandle =
                                    selectionState.draggedHandle.flip()
                                val movedOverActiveHandle = (
                                    movedLeft &&
                                        selectionState.isDraggingRight
                                    ) ||
                                    (!movedLeft && selectionState.isDraggingLeft)
                                if (!movedOverActiveHandle) {
                                    return@pointerInteropFilter true
                                }
                                // Updates the dragged handle asynchronously. The start/end swap
                                // below does not wait for it.
                                coroutineScope.launch {
                                    textSelectionDragChange.onDragChanged(newDraggedHandle)
                                }
                                selectionStart = selectionEnd
                                selectionEnd = tmpStartIndex
                            }

                            coroutineScope.launch {
                                PdfLog.d("TextSelection", "selecting start: $selectionStart, end: $selectionEnd")
                                selectionState.setSelection(
                                    selection.pageIndex,
                                    selectionStart,
                                    selectionEnd,
                                )
                            }
                            return@pointerInteropFilter true
                        }
                        else -> return@pointerInteropFilter false
                    }
                } finally {
                    // Runs for every event, including early returns, so the next ACTION_MOVE
                    // compares against this event's position when deciding movedLeft.
                    previousPointerCoordinates.value = coordinates
                }
            }
            .drawBehind {
                val canvasDrawScope = this
                val saveDrawSize = canvasDrawScope.drawContext.size
                val canvas = canvasDrawScope.drawContext.canvas
                canvas.save()
                // Highlight rects are stored in page coordinates, so the page-to-view matrix is
                // applied to the canvas. The original state is restored afterwards so the handles
                // are not transformed.
                canvasDrawScope.drawContext.transform.transform(pageToView)

                selection.textBlocks.forEach { rect ->
                    canvasDrawScope.drawRect(
                        brush = selectionBrush,
                        topLeft = rect.topLeft,
                        size = rect.size,
                    )
                }
                canvas.restore()
                // The saved draw size is put back after restore, since the transform may have
                // changed the reported size.
                canvasDrawScope.drawContext.size = saveDrawSize
            },
    ) {
        // A handle is hidden while it is being dragged, leaving the magnifier to show the text
        // under the finger.
        if (!selectionState.isDraggingLeft) {
            Box(
                modifier = Modifier
                    .size(selectionOverlayHandleSize)
                    .offset {
                        IntOffset(
                            rectOffset.x.roundToInt(),
                            rectOffset.y.roundToInt(),
                        )
                    }
                    .background(LocalTextSelectionColors.current.handleColor, leftHandleShape),
            )
        }
        if (!selectionState.isDraggingRight) {
            Box(
                modifier = Modifier
                    .size(selectionOverlayHandleSize)
                    .offset {
                        IntOffset(
                            rectOffset2.x.roundToInt(),
                            rectOffset2.y.roundToInt(),
                        )
                    }
                    .background(LocalTextSelectionColors.current.handleColor, rightHandleShape),
            )
        }
    }
}

@Composable
fun TextSelectionOverlayWrapper(
    textSelectionState: TextSelectionState,
    pageIndex: Int,
    textProvider: DocumentTextProvider,
    textSelectionDragChange: TextSelectionDragChange,
) {
    val singlePageConfig = LocalSinglePageConfig.current
    val zoomState = singlePageConfig.zoomState

    val selection = textSelectionState.selection ?: return
    // The overlay is shown only on the page that holds a non-empty selection.
    if (selection.pageIndex != pageIndex || selection.isEmpty) {
        return
    }

    TextSelectionOverlay(
        zoomState = zoomState,
        selectionState = textSelectionState,
        textProvider = textProvider,
        textSelectionDragChange = textSelectionDragChange,
        pageToView = singlePageConfig.pageToViewMatrix,
        viewToPage = singlePageConfig.viewToPageMatrix,
    )
}

private fun Modifier.textSelectionMagnifier(
    position: Offset,
    selectionState: TextSelectionState,
    pageToView: Matrix,
    zoomState: ZoomState,
    testPointXOffsetFromTouch: Float,
    density: Density,
): Modifier {
    // Returns a plain Modifier, adding nothing, when there is no selection.
    val selection = selectionState.selection ?: return Modifier
    val textBlockRectPdf = if (selectionState.isDraggingLeft) {
        selection.textBlocks.first()
    } else {
        selection.textBlocks.last()
    }
    val rectViewCoordinates = pageToView.map(textBlockRectPdf)
    // The line height is converted back to zoomed, on-screen dp so it can be compared with the
    // fixed magnifier size.
    val lineHeight = with(density) {
        (rectViewCoordinates.size.height * zoomState.scale).toDp()
    }
    val magnifierSize = DpSize(width = 120.dp, height = 50.dp)
    if (lineHeight > magnifierSize.height) {
        // the text is already taller than the magnifier, no magnifier needed
        return Modifier
    }
    // The zoom is chosen so that one text line fills the magnifier's height. For a 10dp line this
    // gives a factor of 5.
    val factor = magnifierSize.height / lineHeight

    val magnifierElevation = 4.dp
    // The source is taken at the test point's x and at the vertical center of the dragged line.
    // The result is scaled back up by the zoom, since the magnifier works in on-screen pixels.
    return magnifier(sourceCenter = {
        val xOffset = if (selectionState.isDraggingLeft) {
            // positive for left handle
            testPointXOffsetFromTouch
        } else {
            // negative for right handle
            -testPointXOffsetFromTouch
        }
        val positionView = position
        Offset(positionView.x + xOffset, rectViewCoordinates.center.y) * zoomState.scale
    }, magnifierCenter = {
        //  magnifier sits above the text line
        Offset(
            position.x * zoomState.scale,
            rectViewCoordinates.top * zoomState.scale -
                (magnifierSize.height / 2).toPx(),
        )
    }, zoom = factor, size = magnifierSize, cornerRadius = magnifierSize.height / 2, elevation = magnifierElevation)
}
