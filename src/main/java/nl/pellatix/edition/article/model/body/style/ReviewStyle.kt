package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Every brand gets both a compact and a medium review title style. Unlike the quote mappings, no
 * brand depends on a default here.
 */
fun ArticleType.toReviewTitleStyle(): ResponsiveTextStyle {
    return when (brand) {
        // The case order differs from the other files but has no effect: enum branches match
        // exactly one brand each, so reordering them is harmless.
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.volkskrant, medium = ReviewTitleStyleMedium.volkskrant
        )

        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.deMorgen, medium = ReviewTitleStyleMedium.deMorgen
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.trouw, medium = ReviewTitleStyleMedium.trouw
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.parool, medium = ReviewTitleStyleMedium.parool
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.libelle, medium = ReviewTitleStyleMedium.libelle
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.margriet, medium = ReviewTitleStyleMedium.margriet
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.humo, medium = ReviewTitleStyleMedium.humo
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = ReviewTitleStyleCompact.neutral, medium = ReviewTitleStyleMedium.neutral
        )
    }
}

/**
 * Review descriptions pair compact and medium styles for all brands, mirroring the title mapping.
 * When a new brand is added, both mappings need matching entries.
 */
fun ArticleType.toReviewDescriptionStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.volkskrant,
            medium = ReviewDescriptionStyleMedium.volkskrant
        )

        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.deMorgen,
            medium = ReviewDescriptionStyleMedium.deMorgen
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.trouw,
            medium = ReviewDescriptionStyleMedium.trouw
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.parool,
            medium = ReviewDescriptionStyleMedium.parool
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.libelle,
            medium = ReviewDescriptionStyleMedium.libelle
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.margriet,
            medium = ReviewDescriptionStyleMedium.margriet
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.humo,
            medium = ReviewDescriptionStyleMedium.humo
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = ReviewDescriptionStyleCompact.neutral,
            medium = ReviewDescriptionStyleMedium.neutral
        )
    }
}
