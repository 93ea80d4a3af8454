package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Selects paragraph styles by the article's brand only. Nothing else about ArticleType affects the
 * result. toListParagraphStyle falls back to this for most brands.
 */
fun ArticleType.toParagraphStyle(): ResponsiveTextStyle {
    return when (this.brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.deMorgen,
            medium = ParagraphStyleMedium.deMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.humo,
            medium = ParagraphStyleMedium.humo,
        )

        // Libelle passes only a compact style and no medium. Whatever ResponsiveTextStyle uses
        // when medium is omitted applies at medium widths. Libelle list paragraphs do not use this
        // result; toListParagraphStyle defines its own medium size.
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.libelle,
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.margriet,
            medium = ParagraphStyleMedium.margriet,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.parool,
            medium = ParagraphStyleMedium.parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.trouw,
            medium = ParagraphStyleMedium.trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.volkskrant,
            medium = ParagraphStyleMedium.volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = ParagraphStyleCompact.neutral,
            medium = ParagraphStyleMedium.neutral,
        )
    }
}
