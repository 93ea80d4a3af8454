package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.commit451.coiltransformations.BlurTransformation
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

@Composable
internal fun MiniplayerBackground(
    image: String,
    isBackgroundImageShown: Boolean,
    modifier: Modifier = Modifier,
    placeholder: Painter? = previewPlaceholderBlur(),
) {
    // When false nothing is drawn and no image request is made, leaving whatever sits behind
    // visible.
    if (isBackgroundImageShown) {
        val context = LocalContext.current
        // Sampling 40 shrinks the bitmap before the radius 8 blur, so the result is heavily
        // smoothed and cheap to compute.
        val blurTransform = BlurTransformation(
            context = context,
            radius = 8f,
            sampling = 40f,
        )

        // The blur runs as part of the load, so both the crossfade and the cached result show the
        // blurred image.
        val request = ImageRequest.Builder(context)
            .data(image)
            .transformations(listOf(blurTransform))
            .crossfade(true)
            .build()

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop fills the whole box without distortion; no content description because the
            // image is purely decorative.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholder,
                contentScale = ContentScale.Crop,
            )

            // Drawn after the image, so it sits on top: a 50% black scrim that keeps foreground
            // content readable over any artwork.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
            )
        }
    }
}
