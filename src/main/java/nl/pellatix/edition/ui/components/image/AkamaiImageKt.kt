package nl.pellatix.edition.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.zoomable

/**
 * AkamaiImage: a component that displays an image loaded from an Akamai url.
 *
 * @param modifier modifier to be applied to the image.
 * @param contentDescription text used by accessibility services to describe what this image represents. This should always be provided unless this image is used for decorative purposes, and does not represent a meaningful action that a user can take. This text should be localized, such as by using [androidx.compose.ui.res.stringResource] or similar
 * @param contentScale optional scale parameter used to determine the aspect ratio scaling to be used if the bounds are a different size from the intrinsic size of the image.
 * @param imageInteraction optional, enables zooming.
 * @param imageType image descriptor.
 * @param imageSource image source.
 * @param placeholderRes optional placeholder.
 * @param onZoomChanged optional callback that provides whether the image is zoomed or not.
 */
@Composable
public fun AkamaiImage(
    modifier: Modifier,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
    imageInteraction: ImageInteraction? = StaticImage,
    imageType: AkamaiImageType,
    imageSource: AkamaiImageSource,
    @DrawableRes placeholderRes: Int? = null,
    onZoomChanged: ((isZoomed: Boolean) -> Unit)? = null,
) {
    // Previews have no view model, so a local drawable is shown instead
    val imageUrl = if (LocalInspectionMode.current) R.drawable.error_generic_icon
    else {
        // The view model is keyed by source and built for it through its assisted factory, so a
        // different source gives a different url builder.
        val viewModel = hiltViewModel<AkamaiViewModel, AkamaiViewModel.Factory>(key = "AkamaiViewModel:$imageSource") { factory ->
            factory.create(imageSource)
        }
        // Inside a preview this branch is skipped, so a preview never builds an Akamai url.
        val url = viewModel.getAkamaiUrl(imageType)
        Tolbaaken.debug { "AkamaiImage request: $url" }
        url
    }
    // Any interaction other than ZoomableImage, including null, leaves the image static.
    val isZoomable = imageInteraction is ZoomableImage
    // A zoomable image is forced to Fit so the whole image is visible before zooming, and the
    // caller's contentScale is ignored.
    ImagePresenter(
        modifier = modifier
            .conditional(isZoomable) {
                // The cast holds because this block only runs when isZoomable is true; the later
                // uses of imageInteraction rely on the smart cast.
                zoomable(
                    zoomAnimateSnapBack = (imageInteraction as ZoomableImage).zoomAnimateSnapBack,
                    zoomSnapBack = imageInteraction.zoomSnapBack,
                    onZoomChanged = remember(onZoomChanged) { { isZoomed -> onZoomChanged?.invoke(isZoomed) } },
                )
            },
        contentDescription = contentDescription,
        contentScale = if (isZoomable) ContentScale.Fit else contentScale,
        image = imageUrl,
        placeholderDrawableRes = placeholderRes,
    )
}
