package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import kotlin.Pair

/**
 * Lays out native ad children vertically inside a bordered, rounded, padded box; content is a
 * lambda so children are built each time the view composes.
 */
data class ColumnViewModel(
    private val nativeAdModel: NativeAdModel.Column,
    private val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Corner radius is configured in dp and converted to pixels for the shapes
        val cornerRadiusPx = LocalDensity.current.run { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Border is drawn before clipping so it sits at the outer edge, and the background is
        // clipped to the same rounded shape; padding comes after background so the padded area is
        // still filled.
        Column(
            modifier = modifier
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(cornerRadiusPx),
                )
                .clip(RoundedCornerShape(cornerRadiusPx))
                .background(buildColor(nativeAdModel.backgroundColor))
                .run {
                    padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp,
                    )
                }
                .then(nativeAdModel.height?.let { Modifier.height(it.dp) } ?: Modifier)
                .then(nativeAdModel.width?.let { Modifier.width(it.dp) } ?: Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for ((childViewModel, childConfig) in content()) {
                when(childViewModel) {
                    is SpaceViewModel -> {
                        childViewModel.ComposedView(
                            Modifier.weight(1f),
                        )
                    }
                    else -> {
                        childViewModel.ComposedView(
                            modifier = childConfig.weight?.let { Modifier.weight(it) } ?: Modifier,
                        )
                    }
                }
            }
        }
    }
}
