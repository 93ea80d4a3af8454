package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Common game icon used across games destination.
 *
 * @param icon Image with attributes.
 * @param modifier Modifier for composable.
 */
@Composable
public fun GameImage(
    icon: Image,
    modifier: Modifier = Modifier
) {
    // Crop fills the given bounds, which for list items are the fixed 80dp square, trimming any
    // edges that don't fit.
    AsyncImage(
        model = icon.src,
        contentDescription = icon.alt,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )
}
