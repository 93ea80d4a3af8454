package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ImageContentViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryItemViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState

internal fun ArticleViewState.asImageGalleryViewState(imageId: String): ImageGalleryViewState {
    return when (this) {
        is ArticleViewState.Content -> asImageGalleryViewState(imageId)
        is ArticleViewState.Error,
        ArticleViewState.Loading,
        is ArticleViewState.BlockedContent,
        -> ImageGalleryViewState.Hidden
    }
}

/**
 * Gallery order is header image first, then body images, then live-blog images; the selected index
 * refers to this combined order.
 */
private fun ArticleViewState.Content.asImageGalleryViewState(imageId: String): ImageGalleryViewState {
    val galleryItems = (
        article.header.getHeaderImage().let(::listOfNotNull) +
            article.body.getImages() +
            article.body.getLiveBlogImages()
        )
        .toGalleryImages()

    // If the tapped image is absent from the gallery (for example its caption is Hidden, so it was
    // filtered out), the gallery stays hidden instead of opening at a wrong position.
    val selectedGalleryItemIndex = galleryItems.indexOfFirst { it.imageId == imageId }
    return if (selectedGalleryItemIndex == -1) {
        ImageGalleryViewState.Hidden
    } else {
        ImageGalleryViewState.Visible(
            index = selectedGalleryItemIndex,
            images = galleryItems,
        )
    }
}

/**
 * For Regular headers only the first header image row counts; any later ones are left out of the
 * gallery.
 */
private fun HeaderViewData.getHeaderImage(): ImageViewData? = when (this) {
    is HeaderViewData.Overlay -> image?.image
    is HeaderViewData.Regular -> content.flatMap { item ->
        item.rows.filterIsInstance<HeaderImageViewData>()
    }.firstOrNull()
        ?.image
}

private fun List<BodyViewData>.getImages(): List<ImageViewData> {
    val images = filterIsInstance<ImageViewData>()
    val animatedImages = filterIsInstance<ImageContentViewData>()
        .map { it.content }
        .flatten()
    return images + animatedImages
}

private fun List<BodyViewData>.getLiveBlogImages(): List<ImageViewData> = filterIsInstance<LiveBlogViewData.LiveBlogMomentBodyItemViewData>()
    .map { it.item }
    .getImages()

/**
 * Images with a Hidden caption are dropped entirely, so gallery positions can differ from the
 * article's image order.
 */
internal fun List<ImageViewData>.toGalleryImages(): List<ImageGalleryItemViewData> = mapNotNull {
    when (val caption = it.caption) {
        is ImageViewData.Caption.Hidden -> null
        is ImageViewData.Caption.Shown -> ImageGalleryItemViewData(
            imageId = it.imageId,
            description = caption.caption ?: it.alt,
            credits = caption.credits,
            separator = caption.separator,
            seoSlug = it.seoSlug,
            originalDimensions = ImageGalleryItemViewData.ImageDimensions(
                width = it.resizeOption.width?.toInt() ?: 0,
                height = it.resizeOption.height?.toInt() ?: 0,
            ),
            photoDescriptionStyle = caption.photoDescriptionStyle,
            photoSourceStyle = caption.photoSourceStyle
        )
    }
}

private fun HeaderViewData.itemsSize(): Int = when (this) {
    is HeaderViewData.Overlay -> otherItems.size + 1
    is HeaderViewData.Regular -> content.size
}

private fun List<BodyViewData>.firstLiveBlogIndex(): Int =
    this.indexOfFirst { it is LiveBlogViewData.LiveBlogHeaderViewData }

/**
 * Header items come before body items in the list, so the body offset is shifted by the header
 * size. If there is no live-blog header, -1 is added, giving a misleading index.
 */
fun ArticleViewData.firstLiveBlogIndex() =
    header.itemsSize() + body.firstLiveBlogIndex()
