package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import unnamed.CustomBox

internal data class BoxViewModel(
    private val nativeAdModel: NativeAdModel.Box,
    val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The radius is turned from dp into pixels because RoundedCornerShape(Float) takes pixels;
        // a fractional cornerRadius is truncated by toInt first.
        val borderRadius = with(LocalDensity.current) {
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }

        // Border is drawn before clip and background, so the background is clipped to the rounded
        // shape while padding applies inside it.
        CustomBox(
            modifier
                .border(
                    nativeAdModel.borderWidth.dp,
                    buildColor(nativeAdModel.borderColor),
                    RoundedCornerShape(borderRadius)
                )
                .clip(RoundedCornerShape(borderRadius))
                .background(buildColor(nativeAdModel.backgroundColor))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .then(nativeAdModel.width?.let { Modifier.width(it.toInt().dp) } ?: Modifier.fillMaxWidth())
                .then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)
        ) {
            // content is a function, so the child list is rebuilt on each composition.
            content().forEach { (contentViewModel, _) ->
                contentViewModel.ComposedView(Modifier)
            }
        }
    }
}
