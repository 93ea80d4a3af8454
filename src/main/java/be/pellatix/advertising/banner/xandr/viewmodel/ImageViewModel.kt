package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.view.DefaultImagePainterProvider
import be.pellatix.advertising.banner.xandr.view.ImagePainterProvider

internal class ImageViewModel(
    private val nativeAdModel: NativeAdModel.Image,
    private val imageURL: String?,
    private val requestRemeasure: (() -> Unit)?,
    private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider()
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val imageLoaded = remember { mutableStateOf(false) }

        val context = LocalContext.current
        // The corner radius is truncated to whole dp before conversion, so 7.8 becomes 7dp;
        // RoundedCornerShape then gets a pixel size such as 21f at density 3.
        val cornerRadiusInPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // A bundled drawable takes precedence over loading the image from its URL
        val painter =
            nativeAdModel.assetRefAndroid?.let {
                // Writing state during composition is safe here only because the value only ever
                // goes from false to true, so at most one extra recomposition follows.
                imageLoaded.value = true
                // getIdentifier returns 0 when no drawable has that name, and painterResource then
                // fails for that id.
                val drawable = context.resources.getIdentifier(it, "drawable", context.packageName)
                painterResource(id = drawable)
            } ?: imagePainterProvider.provide(context, imageURL) { imageLoaded.value = true }

        val contentScale =
            when (nativeAdModel.contentMode) {
                ContentMode.fill -> ContentScale.Crop
                // Fit scales to the available width and lets the height follow the aspect ratio.
                ContentMode.fit -> ContentScale.FillWidth
            }
        val imageModifier =
            modifier
                .padding(
                    start = nativeAdModel.padding.left.toFloat().dp,
                    top = nativeAdModel.padding.top.toFloat().dp,
                    end = nativeAdModel.padding.right.toFloat().dp,
                    bottom = nativeAdModel.padding.bottom.toFloat().dp
                ).onPlaced { coordinates ->
                    if (imageLoaded.value && coordinates.size.height > 0) {
                        // Fires only once an image has loaded and the node has a non-zero height,
                        // so the parent re-measures around the real image size rather than an
                        // empty slot.
                        requestRemeasure?.invoke()
                    }
                }.then(
                    nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().toFloat().dp) } ?: Modifier.fillMaxWidth()
                ).then(
                    nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().toFloat().dp) } ?: Modifier
                ).then(
                    when (nativeAdModel.contentMode) {
                        // The width from the size entry is followed by fillMaxWidth, so the
                        // explicit width still limits what this fill can reach.
                        ContentMode.fit -> Modifier.fillMaxWidth()
                        ContentMode.fill -> Modifier.fillMaxSize()
                    }
                ).then(
                    takeIf { imageLoaded.value }?.let {
                        // The border is drawn only after loading, which keeps an outline from
                        // showing around an empty placeholder.
                        Modifier.border(
                            width = nativeAdModel.borderWidth.dp,
                            color = nativeAdModel.borderColor.buildColor(),
                            shape = RoundedCornerShape(cornerRadiusInPx)
                        )
                    } ?: Modifier
                ).clip(RoundedCornerShape(cornerRadiusInPx))
                .background(nativeAdModel.backgroundColor.buildColor())

        // The empty content description keeps the image out of accessibility announcements.
        Image(
            modifier = imageModifier,
            painter = painter,
            contentDescription = "",
            contentScale = contentScale
        )
    }
}
