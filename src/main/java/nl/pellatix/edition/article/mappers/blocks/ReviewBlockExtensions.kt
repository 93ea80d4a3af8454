package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.article.model.body.style.toReviewDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toReviewTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Every styling choice for a review derives from the article type alone; the block supplies only
 * its id, title, description and rating, passed through unchanged.
 */
fun Block.ReviewBlock.toViewData(type: ArticleType): ReviewViewData {
    return ReviewViewData(
        blockId = blockId,
        backgroundStyle = toReviewBackgroundStyle(type),
        description = description,
        descriptionStyle = type.toReviewDescriptionStyle(),
        isTitleUppercase = type.shouldTitleBeUppercase(),
        rating = rating,
        title = title,
        titleStyle = type.toReviewTitleStyle(),
        ratingStarRes = R.drawable.article_rating_star,
        ratingEmptyStarRes = type.toReviewEmptyStartRes(),
        colors = type.toColors()
    )
}

/**
 * Only Volkskrant titles are uppercased; every other brand keeps the title's own casing.
 */
private fun ArticleType.shouldTitleBeUppercase(): Boolean = brand == ArticleBrand.Volkskrant

/**
 * The when has no else branch, so adding an ArticleBrand fails compilation here until it is given
 * a background style.
 */
private fun toReviewBackgroundStyle(type: ArticleType): ReviewViewData.BackgroundStyle =
    when (type.brand) {
        ArticleBrand.Parool -> ReviewViewData.BackgroundStyle.HetParool
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Trouw,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet -> ReviewViewData.BackgroundStyle.Simple
        ArticleBrand.DeMorgen -> ReviewViewData.BackgroundStyle.DeMorgen
        ArticleBrand.Humo -> ReviewViewData.BackgroundStyle.Humo
    }

/**
 * Only Libelle gets a distinct empty-star drawable; every other brand reuses the filled star, so
 * filled and empty slots look alike.
 */
private fun ArticleType.toReviewEmptyStartRes() = when (brand) {
    ArticleBrand.Libelle -> R.drawable.article_rating_empty_star
    else -> R.drawable.article_rating_star
}

/**
 * Exhaustive over ArticleBrand with no else, so a new brand must pick its colours here; fields
 * left unset keep ReviewColorViewData's defaults.
 */
private fun ArticleType.toColors() = when (brand) {
    ArticleBrand.Humo -> ReviewViewData.ReviewColorViewData(
        starFilledColor = RawColor(
            light = AppLightColors.torchRed500,
            dark = AppDarkColors.torchRed500
        ),
    )
    ArticleBrand.Margriet -> ReviewViewData.ReviewColorViewData(
        starFilledColor = RawColor(
            light = AppLightColors.tradewind800,
            dark = AppDarkColors.tradewind800
        ),
    )
    // Libelle is the only brand overriding all four colours, and its light and dark palettes
    // differ in shade for background (200 vs 100) and star outline (600 vs 700).
    ArticleBrand.Libelle -> ReviewViewData.ReviewColorViewData(
        backgroundColor = RawColor(
            light = AppLightColors.contessa200,
            dark = AppDarkColors.contessa100
        ),
        borderColor = RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        ),
        starFilledColor = RawColor(
            light = AppLightColors.redDamask600,
            dark = AppDarkColors.redDamask600
        ),
        starOutlineColor = RawColor(
            light = AppLightColors.neutral_600,
            dark = AppDarkColors.neutral_700
        )
    )
    ArticleBrand.Trouw -> ReviewViewData.ReviewColorViewData(
        borderColor = RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )
    )
    // These brands take the default colours entirely.
    ArticleBrand.Volkskrant,
    ArticleBrand.DeMorgen,
    ArticleBrand.Parool,
    ArticleBrand.Neutral -> ReviewViewData.ReviewColorViewData()
}
