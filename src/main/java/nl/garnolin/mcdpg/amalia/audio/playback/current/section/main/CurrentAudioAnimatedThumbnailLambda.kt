package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

/**
 * Content of the animated thumbnail: the image for the given URL, cropped to a square with
 * rounded corners and centered across the full width.
 */
internal val currentAudioAnimatedThumbnailLambda: @Composable AnimatedContentScope.(String?) -> Unit = { imageUrl ->
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The aspect ratio of 1 makes the image as tall as it is wide within the full-width box,
        // and Crop fills that square without distortion. A null URL leaves only the placeholder
        // shown.
        AsyncImage(
            modifier =
                Modifier
                .aspectRatio(1F)
                .clip(RoundedCornerShape(10.dp)),
            model = imageUrl,
            placeholder = previewPlaceholder(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
