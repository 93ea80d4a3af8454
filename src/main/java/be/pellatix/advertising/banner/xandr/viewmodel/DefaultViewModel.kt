package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Renders nothing, so a default node takes up no space in the layout.
 */
class DefaultViewModel(
    private val nativeAdModel: NativeAdModel.Default,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
    }
}
