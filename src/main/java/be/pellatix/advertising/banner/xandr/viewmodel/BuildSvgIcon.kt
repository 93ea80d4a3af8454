package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
internal fun buildSvgIcon(svg: String?, @DrawableRes fallback: Int): Painter {
    // Without svg text the fallback drawable is shown directly, skipping the async load.
    svg ?: return painterResource(fallback)
    return rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .apply {
                error(fallback)
                // Hardware bitmaps are disabled and the original size kept so the decoded SVG
                // renders at its intrinsic size; a decode failure shows the fallback drawable.
                allowHardware(false)
                size(Size.ORIGINAL)
                decoderFactory(SvgDecoder.Factory())
                // The SVG markup itself is the data source, passed as bytes rather than loaded
                // from a url.
                data(svg.toByteArray())
            }.build()
    )
}
