package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.style.toPhotoCreditLeadIcon
import nl.pellatix.edition.article.model.body.style.toPhotoDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toPhotoSourceStyle
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageDimensions
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Null when either dimension is unknown, so callers can fall back to the image's own ratio.
 * Example: width 1200 and height 800 give 1.5. A zero height yields infinity or NaN rather than an
 * exception, since this is float division.
 */
fun ImageViewData.ResizeOption.toAspectRatio(): Float? {
    // Copied into locals so the null checks smart-cast; the properties themselves cannot be
    // smart-cast.
    val width = width
    val height = height
    return if (width != null && height != null) {
        width.toFloat() / height.toFloat()
    } else null
}

internal fun Block.ImageBlock.toViewData(
    type: ArticleType,
): ImageViewData {
    // Computed once because both resizeOption and aspectRatio depend on the same crop choice.
    val resizeOption = image.toImageCropType(type)

    return ImageViewData(
        blockId = blockId,
        alt = image.alt,
        caption = ImageViewData.Caption.Shown(
            caption = image.caption,
            credits = image.credits,
            photoDescriptionStyle = type.toPhotoDescriptionStyle(),
            photoSourceStyle = type.toPhotoSourceStyle(),
            separator = type.photoCreditSeparator(),
        ),
        imageId = image.imageId,
        resizeOption = resizeOption,
        aspectRatio = resizeOption.toAspectRatio(),
        photoCreditColor = type.toPhotoCreditColor(),
        photoCreditDecoration = type.imagePhotoCreditDecoration(),
        seoSlug = image.seoSlug
    )
}

/**
 * Only Basic and Luxury articles honour the mobile crop. Column and Overlay always resize the full
 * original.
 */
internal fun Image.toImageCropType(
    type: ArticleType,
): ImageViewData.ResizeOption {
    return when (type) {
        is ArticleType.Basic, is ArticleType.Luxury -> {
            // Local copy so the null check smart-casts the property.
            val mobile = mobile
            if (mobile != null) {
                ImageViewData.ResizeOption.CropAndResizeWidth(
                    x = mobile.x,
                    y = mobile.y,
                    width = mobile.width,
                    height = mobile.height,
                )
            } else {
                // With no mobile crop, fall back to a plain width resize of the original
                // dimensions.
                originalDimensions.toResizeWidthOption()
            }
        }
        is ArticleType.Column, is ArticleType.Overlay -> {
            originalDimensions.toResizeWidthOption()
        }
    }
}

/**
 * A null receiver gives ResizeWidth with both sides null, which makes toAspectRatio return null.
 */
private fun ImageDimensions?.toResizeWidthOption(): ImageViewData.ResizeOption {
    return ImageViewData.ResizeOption.ResizeWidth(
        width = this?.width?.toFloat(),
        height = this?.height?.toFloat(),
    )
}

internal fun ArticleType.imagePhotoCreditDecoration(): ImageViewData.PhotoCreditDecoration {
    return when (brand) {
        // Parool gets an icon only when one is resolved for this type. Otherwise it falls back to
        // NoIcon, like the other brands.
        ArticleBrand.Parool -> toPhotoCreditLeadIcon()?.let {
            ImageViewData.PhotoCreditDecoration.WithIcon(icon = it.toInt())
        } ?: ImageViewData.PhotoCreditDecoration.NoIcon
        // DeMorgen draws a border instead of an icon.
        ArticleBrand.DeMorgen -> ImageViewData.PhotoCreditDecoration.WithBorder
        else -> ImageViewData.PhotoCreditDecoration.NoIcon
    }
}

/**
 * Only Volkskrant shows a separator between the photo description and the credit.
 */
internal fun ArticleType.photoCreditSeparator(): Boolean {
    return when (brand) {
        ArticleBrand.Volkskrant -> true
        ArticleBrand.Humo -> false
        ArticleBrand.DeMorgen -> false
        ArticleBrand.Libelle -> false
        ArticleBrand.Margriet -> false
        ArticleBrand.Parool -> false
        ArticleBrand.Trouw -> false
        ArticleBrand.Neutral -> false
    }
}

/**
 * Each brand is listed explicitly, so adding a brand forces a choice here at compile time.
 */
internal fun ArticleType.toPhotoCreditColor(): ViewDataColor {
    return when (brand) {
        ArticleBrand.Volkskrant,
        ArticleBrand.DeMorgen,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Neutral,
        -> RawColor(
            light = AppLightColors.neutral_800,
            dark = AppDarkColors.neutral_800
        )
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw
        -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )
    }
}
