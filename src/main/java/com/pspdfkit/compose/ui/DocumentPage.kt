package com.pspdfkit.compose.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pspdfkit.internal.ui.composables.ZoomState
import com.pspdfkit.internal.ui.composables.rememberZoomState
import com.pspdfkit.internal.ui.composables.toggleScale
import com.pspdfkit.internal.ui.composables.zoomable
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import kotlinx.coroutines.launch

@Composable
public fun SingleDocument(
    bitmap: Bitmap,
    state: ZoomState? = null,
    pageSize: Size,
    onLongPress: ((pdfPoint: Offset, pdfThresholdDiff: Float) -> Unit)? = null,
    onTap: ((Offset) -> Unit)? = null,
    scrollbars: @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current
    val bitmapPainter = BitmapPainter(bitmap.asImageBitmap())
    val coroutineScope = rememberCoroutineScope()
    val zoomState = state ?: rememberZoomState(contentSize = bitmapPainter.intrinsicSize)
    val currentOnLongPress by rememberUpdatedState(onLongPress)
    val currentOnTap by rememberUpdatedState(onTap)

    var containerSize by remember {
        mutableStateOf(IntSize.Zero)
    }

    // The factor follows whichever side limits the fitted page. For example, a 1080x1920 container
    // with a 612-wide page gives 1080 / 612 ≈ 1.76.
    val scalingFactor by remember(containerSize.width) {
        derivedStateOf {
            if (containerSize.width / pageSize.width.toFloat() < containerSize.height / pageSize.height.toFloat()) {
                containerSize.width / pageSize.width.toFloat()
            } else {
                containerSize.height / pageSize.height.toFloat()
            }
        }
    }

    val pdfToViewMatrix by remember {
        derivedStateOf {
            calculatePdfToViewMatrix(
                androidx.compose.ui.geometry.Size(pageSize.width.toFloat(), pageSize.height.toFloat()),
                scalingFactor,
            )
        }
    }

    val viewToPdfMatrix by remember {
        derivedStateOf {
            Matrix().apply {
                setFrom(pdfToViewMatrix)
                invert()
            }
        }
    }

    // This is the half of the leftover height used as vertical padding when the page fills the
    // width. For example, a 612x792 page in a 1080x1920 container is about 1397.6 px tall, which
    // leaves about 261.2 px above and below.
    val vSpace by remember {
        derivedStateOf {
            val pageHeight = pageSize.height * containerSize.width / pageSize.width
            (containerSize.height - pageHeight) * 0.5f
        }
    }
    // This goes negative when height is the limiting side, so both spaces are clamped to 0 before
    // padding.
    val hSpace by remember {
        derivedStateOf {
            val pageWidth = pageSize.width * containerSize.height / pageSize.height
            (containerSize.width - pageWidth) * 0.5f
        }
    }

    // With an external state, the caller owns zooming, so zoomable is applied only to the
    // internally remembered state.
    val modifier = if (state == null) {
        Modifier
            .fillMaxSize()
            .zoomable(zoomState)
    } else {
        Modifier
            .fillMaxSize()
    }

    val textSelectionPxThreshold = with(density) { 24.dp.toPx() }

    Box {
        CompositionLocalProvider(
            LocalSinglePageConfig provides SinglePageConfiguration(
                zoomState,
                pdfToViewMatrix,
                viewToPdfMatrix,
                containerSize,
            )
        ) {
            Box(
                modifier = modifier
                    .onSizeChanged {
                        // Until the first layout this is IntSize.Zero, so the derived factor,
                        // matrices and spaces only become meaningful once the size is known.
                        containerSize = it
                    }
                    .padding(
                        horizontal = pxToDp(hSpace.coerceAtLeast(0f), density),
                        vertical = pxToDp(vSpace.coerceAtLeast(0f), density),
                    )
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onLongPress = { offset ->
                                val viewPoint = offset
                                val pdfPoint = viewToPdfMatrix.map(viewPoint)
                                val textThresholdDiff =
                                    viewToPdfMatrix.values[0] * textSelectionPxThreshold

                                PdfLog.d(
                                    "TextSelection",
                                    "Long press at view: " + viewPoint.toString() + ", pdf: " + pdfPoint.toString() + ", zoomState: " + zoomState.toString(),
                                )
                                currentOnLongPress?.invoke(pdfPoint, textThresholdDiff)
                            },
                            onDoubleTap = { offset ->
                                coroutineScope.launch {
                                    // Any scale other than exactly 1 resets to 1, and otherwise
                                    // the page zooms to 2.5 around the tapped point.
                                    val targetScale =
                                        if (zoomState.scale != 1f) 1f else 2.5f
                                    zoomState.toggleScale(targetScale, offset)
                                }
                            },
                            onTap = { offset -> currentOnTap?.invoke(offset) },
                        )
                    },
            ) {
                // Fit keeps the aspect ratio inside the padded area, so the bitmap lines up with
                // the page rectangle the matrices assume.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = bitmapPainter,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                content()
            }
            // Scrollbars sit outside the padded, zoomable box, so they stay on top of the
            // container and are not scaled.
            scrollbars()
        }
    }
}

// Flips the y axis so that PDF coordinates (origin at the bottom left) map to view coordinates.
public fun calculatePdfToViewMatrix(pageSize: androidx.compose.ui.geometry.Size, scaleFactor: Float): Matrix =
    Matrix().apply {
        scale(scaleFactor, -scaleFactor)
        // Compose Matrix translate is applied to a point before the earlier scale, so view y = s *
        // (h - pdf y). For example, with h = 792 and s = 2, PDF y 0 maps to 1584 at the bottom and
        // PDF y 792 maps to 0 at the top.
        translate(y = -pageSize.height)
    }

@Composable
public fun DocumentPage(bitmap: Bitmap, modifier: Modifier = Modifier, description: String = "") {
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = description,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
