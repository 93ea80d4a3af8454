package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.blocks.imagePhotoCreditDecoration
import nl.pellatix.edition.article.mappers.blocks.photoCreditSeparator
import nl.pellatix.edition.article.mappers.blocks.toAspectRatio
import nl.pellatix.edition.article.mappers.blocks.toImageCropType
import nl.pellatix.edition.article.mappers.blocks.toPhotoCreditColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleType.Basic
import nl.pellatix.edition.article.model.ArticleType.Column
import nl.pellatix.edition.article.model.ArticleType.Luxury
import nl.pellatix.edition.article.model.ArticleType.Overlay
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.ImageViewData.BottomBorder
import nl.pellatix.edition.article.model.body.ImageViewData.Caption
import nl.pellatix.edition.article.model.body.style.toPhotoDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toPhotoSourceStyle
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Maps the header image to view data, or returns null when the header has no image. The returned
 * width and styling depend on both the article type and its brand.
 */
fun Header.toHeaderImageViewData(type: ArticleType): HeaderImageViewData? {
    return image?.let { image ->
        val imageCropType = image.toImageCropType(type)
        // The crop type is computed once and reused, so the aspect ratio always matches the crop
        // chosen for this type.
        HeaderImageViewData(
            image = ImageViewData(
                blockId = blockId,
                alt = image.alt,
                bottomBorder = type.toBottomBorder(),
                caption = image.toCaption(type),
                imageId = image.imageId,
                resizeOption = imageCropType,
                aspectRatio = imageCropType.toAspectRatio(),
                photoCreditColor = type.toPhotoCreditColor(),
                photoCreditDecoration = type.imagePhotoCreditDecoration(),
                seoSlug = image.seoSlug,
            ),
            imageWidth = type.toHeaderImageWidth(),
        )
    }
}

fun ArticleType.toHeaderImageWidth() = ResponsiveDimension(
    when (this) {
        is Basic -> 600.dp
        is Column -> when (brand) {
            // Only Trouw and Libelle columns get the wide 1240dp header. Every other column brand
            // stays at 600dp, like Basic.
            ArticleBrand.Trouw, ArticleBrand.Libelle -> 1240.dp
            else -> 600.dp
        }
        is Luxury, is Overlay -> 1240.dp
    },
)

/**
 * Columns always hide the caption, whatever the brand. For other types the brand decides.
 */
private fun Image.toCaption(type: ArticleType) = when (type) {
    is Column -> Caption.Hidden
    else -> when (type.brand) {
        // These brands show caption text with credits, styled per article type.
        ArticleBrand.Trouw, ArticleBrand.Parool, ArticleBrand.Humo,
        ArticleBrand.DeMorgen, ArticleBrand.Neutral, ArticleBrand.Volkskrant,
        -> Caption.Shown(
            caption = caption,
            credits = credits,
            photoDescriptionStyle = type.toPhotoDescriptionStyle(),
            photoSourceStyle = type.toPhotoSourceStyle(),
            separator = type.photoCreditSeparator(),
        )
        // Libelle and Margriet never show a header caption, even outside columns.
        ArticleBrand.Libelle, ArticleBrand.Margriet,
        -> Caption.Hidden
    }
}

/**
 * A bottom border appears only under column headers. Its thickness is brand-specific: Humo gets
 * 4dp, and the other bordered brands get 8dp.
 */
private fun ArticleType.toBottomBorder() = when (this) {
    is Basic, is Luxury, is Overlay -> BottomBorder.None
    is Column -> when (brand) {
        ArticleBrand.DeMorgen, ArticleBrand.Parool -> BottomBorder.Black(8.dp)
        // These column brands draw no border.
        ArticleBrand.Trouw, ArticleBrand.Libelle, ArticleBrand.Margriet -> BottomBorder.None
        ArticleBrand.Humo -> BottomBorder.Black(4.dp)
        ArticleBrand.Volkskrant, ArticleBrand.Neutral -> BottomBorder.Black(8.dp)
    }
}
