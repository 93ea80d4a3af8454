package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Picks the editorial tips title style for the article's brand, pairing a compact and a medium
 * variant. The when is exhaustive over ArticleBrand, so adding a brand requires a new branch here
 * with both variants defined.
 */
internal fun ArticleType.toEditorialTipsTitleStyle(): ResponsiveTextStyle = when (brand) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.deMorgen,
        EditorialTipsTitleStyleMedium.deMorgen,
    )
    ArticleBrand.Humo -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.humo,
        EditorialTipsTitleStyleMedium.humo,
    )
    ArticleBrand.Libelle -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.libelle,
        EditorialTipsTitleStyleMedium.libelle,
    )
    ArticleBrand.Margriet -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.margriet,
        EditorialTipsTitleStyleMedium.margriet,
    )
    ArticleBrand.Parool -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.parool,
        EditorialTipsTitleStyleMedium.parool,
    )
    ArticleBrand.Trouw -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.trouw,
        EditorialTipsTitleStyleMedium.trouw,
    )
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.volkskrant,
        EditorialTipsTitleStyleMedium.volkskrant,
    )
    // Neutral gets its own style pair rather than borrowing another brand's.
    ArticleBrand.Neutral -> ResponsiveTextStyle(
        EditorialTipsTitleStyleCompact.neutral,
        EditorialTipsTitleStyleMedium.neutral,
    )
}
