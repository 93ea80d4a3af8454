package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import be.pellatix.advertising.banner.xandr.model.VerticalAlignment

internal data class RowViewModel(
    private val nativeAdModel: NativeAdModel.Row,
    private val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The radius is cut to a whole number of dp and then converted to pixels, so 4.7 becomes 4
        // dp.
        val cornerRadius =
            with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        val verticalAlignment = when (nativeAdModel.alignment) {
            VerticalAlignment.top -> Alignment.Top
            VerticalAlignment.center -> Alignment.CenterVertically
            VerticalAlignment.bottom -> Alignment.Bottom
        }
        // Border is drawn before the clip so it follows the rounded outline, and background is
        // applied after padding is not yet added, so it fills the padded area.
        Row(
            modifier = modifier
                .border(
                    nativeAdModel.borderWidth.dp,
                    buildColor(nativeAdModel.borderColor),
                    RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(buildColor(nativeAdModel.backgroundColor))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .then(
                    nativeAdModel.width?.let {
                        // Without a width the row fills the available width; a given width is
                        // truncated to whole dp.
                        Modifier.width(it.toInt().dp)
                    } ?: Modifier.fillMaxWidth()
                )
                .then(
                    nativeAdModel.height?.let {
                        // Without a height the row wraps its content.
                        Modifier.height(it.toInt().dp)
                    } ?: Modifier
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The child list is produced on each composition by calling the content lambda.
            content().forEach { (viewModel, model) ->
                if (viewModel is SpaceViewModel) {
                    // A space takes weight 1 and so shares the leftover width, ignoring its
                    // model's weight and the row alignment.
                    viewModel.ComposedView(Modifier.weight(1f))
                } else {
                    viewModel.ComposedView(
                        Modifier
                            .align(alignment = verticalAlignment)
                            .then(
                                model.weight?.let {
                                    // Other children take a weight only when their model sets one.
                                    Modifier.weight(it.toFloat())
                                } ?: Modifier
                            )
                    )
                }
            }
        }
    }

}
