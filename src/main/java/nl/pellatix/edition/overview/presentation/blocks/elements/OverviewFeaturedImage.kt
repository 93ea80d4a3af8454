package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.ui.icon.dpg

/**
 * Shows an article image at a fixed aspect ratio, falling back to a placeholder when no image is
 * given or loading fails.
 */
@Composable
fun OverviewFeaturedImage(
    modifier: Modifier = Modifier,
    image: OverviewContentItemViewData.Image?,
    aspectRatio: Float,
) {
    // Previews cannot load the icon library drawable, so a local preview resource is used instead.
    val placeholder = if (LocalInspectionMode.current) {
        R.drawable.preview_image_placeholder
    } else {
        Icons.dpg.logo.logoPlaceholderDrawable
    }

    // Measured size of the box; its width determines the requested image width.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // The box reports its measured size so the image request can match the rendered width.
    Box(
        modifier =
        modifier
            .onGloballyPositioned { coordinates ->
                size = coordinates.size
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The same sizing applies to placeholder and loaded image, so swapping them does not shift
        // the layout.
        val imageModifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio)
        if (image == null) {
            Image(
                painter = painterResource(placeholder),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = imageModifier
            )
        } else {
            // On the first composition size is still zero, so the requested width is zero until
            // the box has been measured.
            AkamaiImage(
                modifier = imageModifier,
                contentDescription = image.contentDescription,
                imageType = AkamaiImageType.ResizeWidth(image.imageId, size.width, image.seoSlug),
                imageSource = AkamaiImageSource.Article,
                placeholderRes = placeholder,
            )
        }
    }
}
