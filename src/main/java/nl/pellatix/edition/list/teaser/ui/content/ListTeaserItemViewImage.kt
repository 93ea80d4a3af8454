package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.icon.dpg

@Composable
fun ListTeaserItemViewImage(
    title: String?,
    imageViewData: ListTeaserItemImageViewData?,
    modifier: Modifier,
    isRound: Boolean = false,
    withLogoErrorResource: Boolean = false,
) {
    // Padding is applied before the size, so it is added around the thumbnail and the size and
    // aspect ratio govern only the image area.
    val modifierImage = modifier
        .padding(
            top = AppTheme.dimensions.listTeaserItemThumbnailImagePaddingTop.get(AppTheme.size),
            bottom = AppTheme.dimensions.listTeaserItemThumbnailImagePaddingBottom.get(AppTheme.size),
        )
        .width(AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size))
        .conditional(isRound) {
            // Round thumbnails also get an explicit height so the circle clip applies to a square
            // box.
            height(AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size))
                .clip(CircleShape)
        }
        .aspectRatio(1f)
    // A null imageViewData renders nothing, so no space is reserved and no placeholder is shown
    // for teasers without an image.
    when (imageViewData) {
        is ListTeaserItemImageViewData.Akamai ->
            with(LocalDensity.current) {
                // The request width is the thumbnail size converted to whole pixels for the
                // current density, so the fetched image matches the drawn size; for example 80dp
                // at density 2.0 asks for 160px.
                AkamaiImage(
                    modifier = modifierImage,
                    contentDescription = title,
                    imageType =
                        AkamaiImageType.ResizeWidth(
                            imageId = imageViewData.id,
                            width = AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size)
                                .toPx()
                                .toInt(),
                            seoSlug = imageViewData.seoSlug,
                        ),
                    imageSource = AkamaiImageSource.Article,
                    placeholderRes = Icons.dpg.logo.logoPlaceholderDrawable,
                )
            }
        is ListTeaserItemImageViewData.Url ->
            ListTeaserImageUrl(
                modifier = modifierImage,
                imageUrl = imageViewData.imageSource,
                withLogoErrorResource = withLogoErrorResource,
                contentDescription = title,
            )
        // Akamai images always fall back to the logo placeholder, while URL images show it only
        // when withLogoErrorResource is true.
        null ->
            Unit
    }
}

@Composable
private fun ListTeaserImageUrl(
    modifier: Modifier,
    imageUrl: String?,
    withLogoErrorResource: Boolean,
    contentDescription: String?,
) {
    // With no error resource, a failed load leaves the image area empty.
    ImagePresenter(
        modifier = modifier,
        contentDescription = contentDescription,
        image = imageUrl,
        errorDrawableRes = if (withLogoErrorResource) Icons.dpg.logo.logoPlaceholderDrawable else null,
    )
}
