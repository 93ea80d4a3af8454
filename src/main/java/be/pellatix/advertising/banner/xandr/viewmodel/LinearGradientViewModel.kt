package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class LinearGradientViewModel(
    private val nativeAdModel: NativeAdModel.LinearGradient
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // A missing start point begins the gradient at the top-left corner; coordinates are taken
        // as dp and converted to pixels for the current density.
        val start = with(LocalDensity.current) { nativeAdModel.start?.let { Offset(it.x.dp.toPx(), it.y.dp.toPx()) } ?: Offset.Zero }
        // A missing stop point uses Offset.Infinite, which the brush resolves to the bottom-right
        // of the drawn area.
        val end = with(LocalDensity.current) { nativeAdModel.stop?.let { Offset(it.x.dp.toPx(), it.y.dp.toPx()) } ?: Offset.Infinite }
        // Each stop pairs its position with a colour resolved for the current theme.
        val gradient = nativeAdModel.colorStops.map { it.position to buildColor(it.color) }.toTypedArray()
        Canvas(
            modifier = modifier
                .background(Brush.linearGradient(*gradient, start = start, end = end))
                .fillMaxSize(),
            onDraw = { }
        )
    }

}
