package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Draws a one-pixel line across the full width, shaped by the model's color and padding.
 */
internal class LineViewModel(
    private val nativeAdModel: NativeAdModel.Line
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val color = buildColor(nativeAdModel.lineColor)

        val nativeAdModifier = modifier
            .fillMaxWidth()
            .padding(
                nativeAdModel.padding.left.dp,
                nativeAdModel.padding.top.dp,
                nativeAdModel.padding.right.dp,
                nativeAdModel.padding.bottom.dp
            )

        Canvas(modifier = nativeAdModifier) {

            val canvasWidth = size.width
            val canvasHeight = size.height

            // Runs corner to corner, so the line is horizontal only when the canvas height is
            // zero; any height tilts it.
            drawLine(
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = canvasWidth, y = canvasHeight),
                color = color,
                strokeWidth = 1f
            )
        }
    }
}
