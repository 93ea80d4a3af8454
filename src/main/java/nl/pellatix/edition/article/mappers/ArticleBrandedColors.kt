package nl.pellatix.edition.article.mappers

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Only column articles get a brand-tinted light background; every other type stays neutral.
 */
private val ArticleType.articleBackgroundColorLight
    get() = when (this) {
        is ArticleType.Basic,
        is ArticleType.Luxury,
        is ArticleType.Overlay -> AppLightColors.neutral_100

        is ArticleType.Column -> when (brand) {
            ArticleBrand.DeMorgen -> AppLightColors.ecstasy200
            ArticleBrand.Humo -> AppLightColors.turbo100
            ArticleBrand.Parool -> AppLightColors.alizaranCrimson100
            // These brands have no column tint and fall back to the neutral background.
            ArticleBrand.Libelle,
            ArticleBrand.Margriet,
            ArticleBrand.Trouw,
            ArticleBrand.Volkskrant,
            ArticleBrand.Neutral -> AppLightColors.neutral_100
        }
    }

// The dark variant is always the neutral background, regardless of the article type.
fun ArticleType.toArticleBackgroundColor(): ViewDataColor = RawColor(
    light = articleBackgroundColorLight,
    dark = AppDarkColors.neutral_100
)

/**
 * Only advertorials get brand-specific link colours; every other type uses the theme's primary
 * link colour.
 */
fun ArticleType.toArticleLinkTextColor(): ViewDataColor = when (val type = this) {
    is ArticleType.Basic.Advertorial -> type.toAdvertorialLinkTextColor()
    else -> ThemeColor.LinkPrimary
}

/**
 * Chooses the colour by the advertiser flavor, not by the article brand, which is Neutral for
 * several of these brands.
 */
private fun ArticleType.Basic.Advertorial.toAdvertorialLinkTextColor(): RawColor = when (flavor) {
    DpgBrand.Libelle -> RawColor(
        light = AppLightColors.redDamask600,
        dark = AppDarkColors.redDamask600
    )

    DpgBrand.Margriet -> RawColor(
        light = AppLightColors.tradewind600,
        dark = AppDarkColors.tradewind700
    )

    // In dark mode these flavors use the neutral colour instead of a brand colour.
    DpgBrand.Humo,
    DpgBrand.Volkskrant -> RawColor(
        light = AppLightColors.yellow1000,
        dark = AppDarkColors.neutral_1000
    )

    DpgBrand.DeMorgen,
    DpgBrand.Parool -> RawColor(
        light = AppLightColors.green500,
        dark = AppDarkColors.neutral_1000
    )

    DpgBrand.Trouw -> RawColor(
        light = AppLightColors.violet500,
        dark = AppDarkColors.neutral_1000
    )
}
