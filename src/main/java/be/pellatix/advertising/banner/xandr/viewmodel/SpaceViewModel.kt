package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class SpaceViewModel(
    private val nativeAdModel: NativeAdModel.Space
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The spacer's size comes only from the modifier the parent passes in.
        Spacer(modifier = modifier)
    }

}
