package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlinx.coroutines.launch

data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: suspend (Int?) -> Unit,
    val indexInCarousel: Int? = null,
    val contentDescription: String = "",
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val cornerRadius =
            with(LocalDensity.current) {
                // RoundedCornerShape takes a Float as pixels, so the dp radius is converted with
                // the current density first; passing the raw number would shrink corners on dense
                // screens.
                nativeAdModel.cornerRadius.dp.toPx()
            }
        val coroutineScope = rememberCoroutineScope()

        // buttonColors reads theme defaults for everything but the background, so it must be
        // called inside the theme.
        MaterialTheme {
            val colors =
                ButtonDefaults.buttonColors(
                    buildColor(nativeAdModel.backgroundColor),
                )
            // Zero padding lets the label use the whole button area instead of Material's default
            // insets.
            val contentPadding =
                PaddingValues(0.dp)
            // Uses the pixel radius from above, not a dp value.
            val shape = RoundedCornerShape(cornerRadius)
            val border =
                BorderStroke(
                    nativeAdModel.borderWidth.dp,
                    buildColor(nativeAdModel.borderColor),
                )

            // Optional fixed width and height come from the ad's size, if present.
            val newModifier =
                modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp,
                    ).then(
                        nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier,
                    ).then(
                        nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier,
                    ).testTag(contentDescription)

            Button(
                onClick = {
                    coroutineScope.launch {
                        // Runs in the composition's scope, so a pending handler is cancelled if
                        // the button leaves the composition. The index is null when the button is
                        // not in a carousel.
                        clickHandler.invoke(indexInCarousel)
                    }
                },
                modifier = newModifier,
                shape = shape,
                colors = colors,
                border = border,
                contentPadding = contentPadding,
            ) {
                // The label is centred and takes its style from the button model's own label.
                TextViewModel(
                    nativeAdModel.label,
                    text,
                    TextAlign.Center,
                ).ComposedView(Modifier)
            }
        }
    }
}
