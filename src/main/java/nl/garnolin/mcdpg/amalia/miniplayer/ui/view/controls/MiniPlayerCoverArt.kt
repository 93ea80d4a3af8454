package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

/**
 * Square 40dp cover image loaded from a URL string and cropped to fill, with no content
 * description for accessibility.
 */
@Composable
internal fun MiniplayerCoverArt(
    image: String,
    placeholder: Painter? = previewPlaceholder(),
) {
    // Must be called inside a provider of LocalMiniplayerTheme, such as MiniplayerThemeRoot, to
    // pick up the themed corner radius.
    val artworkCornerRadius = LocalMiniplayerTheme.current.dimens.artworkCornerRadius

    AsyncImage(
        model = image,
        contentDescription = null,
        modifier =
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(artworkCornerRadius)),
        placeholder = placeholder,
        contentScale = ContentScale.Crop,
    )
}
