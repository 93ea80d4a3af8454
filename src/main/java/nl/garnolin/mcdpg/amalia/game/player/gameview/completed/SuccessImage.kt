package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

/**
 * Circular 150dp avatar with a 5dp white ring. The border is drawn after clip, so it stays inside
 * the circle and is not cut off.
 */
@Composable
fun SuccessImage(imageResource: AmaliaImageResource, backgroundColor: Color) =
    Box(
        modifier =
        Modifier
            .size(
                150.dp,
            )
            .clip(
                CircleShape,
            )
            .border(
                5.dp,
                Color.White,
                CircleShape,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A Url becomes a crossfading ImageRequest built with the current context, while a Local
        // passes its resource id straight to Coil. Background is applied before padding, so the
        // color fills the whole circle and the image sits 30dp inside it, cropped to fit.
        AsyncImage(
            model =
            when (imageResource) {
                is AmaliaImageResource.Url ->
                    ImageRequest.Builder(LocalContext.current).data(imageResource.url).crossfade(true).build()
                is AmaliaImageResource.Local -> imageResource.resId
            },
            modifier =
            Modifier
                .background(
                    backgroundColor,
                )
                .fillMaxSize()
                .padding(30.dp),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
