package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.presentation.ui.body.ArticleImageContent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArticleHeaderImageContent(
    viewData: HeaderImageViewData,
    alignment: HeaderItemHorizontalAlignment,
    onImageHeightSizeMeasured: (Dp) -> Unit = { },
    onImageClicked: (imageUrl: String) -> Unit
) {
    // A full-width header image fills the available width up to the per-screen-size cap in
    // viewData.imageWidth. Every other alignment falls back to the shared content width
    // restriction.
    val restrictedWidthModifier = if (alignment == HeaderItemHorizontalAlignment.FullWidth) {
        val imageWidth = viewData.imageWidth.get(AppTheme.size)
        Modifier
            .widthIn(max = imageWidth)
            .fillMaxWidth()
    } else {
        Modifier.restrictedContentWidth()
    }

    // The Box carries the width restriction, so the image content inside it gets a plain Modifier.
    Box(modifier = restrictedWidthModifier) {
        ArticleImageContent(
            Modifier,
            viewData = viewData.image,
            photoCreditModifier = Modifier.toPhotoCreditModifier(alignment, viewData.image.photoCreditDecoration),
            onImageHeightSizeMeasured = onImageHeightSizeMeasured,
            onImageClick = { imageUrl ->
                // Clicks only open the image when its caption is shown
                if (viewData.image.caption is ImageViewData.Caption.Shown) {
                    onImageClicked(imageUrl)
                }
            }
        )
    }
}

private fun Modifier.toPhotoCreditModifier(
    alignment: HeaderItemHorizontalAlignment,
    photoCreditDecoration: ImageViewData.PhotoCreditDecoration
): Modifier {
    val isImageFullWidth = alignment == HeaderItemHorizontalAlignment.FullWidth
    // Full-width images get side padding on the photo credit so it doesn't sit flush against the
    // screen edge. A credit drawn WithBorder keeps its own inset, and non-full-width images
    // already lie inside the restricted content width.
    return if (isImageFullWidth && photoCreditDecoration != ImageViewData.PhotoCreditDecoration.WithBorder) {
        padding(horizontal = Spacing.x200)
    } else {
        // Returns the receiver unchanged, so any modifiers already chained are kept.
        this
    }
}
