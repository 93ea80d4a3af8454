package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * For classic paper editions, the returned AkamaiImageViewData takes precedence over the coverLocation from PaperViewData.
 */
@Composable
fun ClassicPaperCoverImage(
    modifier: Modifier = Modifier,
    viewData: PaperViewData,
    @DrawableRes previewPlaceholderDrawableRes: Int? = null,
) {
    // The Akamai image is used whenever classicPaperAkamaiImageViewData is present; coverLocation
    // is read only when it is null. The width in dp is chosen by screen size and turned into whole
    // pixels, so with a width of 120dp at density 2.5 the request asks for 300px. The fallback
    // keeps a fixed 0.7 aspect ratio and fills by height.
    viewData.classicPaperAkamaiImageViewData?.let { imageViewData ->
        AkamaiImage(
            imageSource = AkamaiImageSource.ClassicPaper,
            modifier = modifier.aspectRatio(imageViewData.aspectRatio),
            contentDescription = viewData.coverContentDescription,
            imageType = AkamaiImageType.ResizeWidth(
                imageId = imageViewData.id,
                width = with(LocalDensity.current) { imageViewData.width[AppTheme.size].toPx().toInt() },
                seoSlug = imageViewData.seoSlug,
            ),
        )
    } ?: ImagePresenter(
        image = viewData.coverLocation,
        modifier = modifier.aspectRatio(0.7f),
        contentScale = ContentScale.FillHeight,
        placeholderDrawableRes = previewPlaceholderDrawableRes,
    )
}
