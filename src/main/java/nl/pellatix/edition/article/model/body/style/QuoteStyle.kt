package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Picks the quote text style from the article's brand alone; the article type itself does not
 * change the result. The `when` has no else branch, so adding an ArticleBrand fails to compile
 * until every mapping here gets a case.
 */
fun ArticleType.toQuoteStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.deMorgen, medium = QuoteStyleMedium.deMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.humo, medium = QuoteStyleMedium.humo
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.libelle, medium = QuoteStyleMedium.libelle
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.margriet, medium = QuoteStyleMedium.margriet
        )

        // Parool is the only quote case that passes no medium style, so the constructor's default
        // for medium applies to Parool quotes.
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.trouw, medium = QuoteStyleMedium.trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.volkskrant, medium = QuoteStyleMedium.volkskrant
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = QuoteStyleCompact.neutral, medium = QuoteStyleMedium.neutral
        )
    }
}

/**
 * Author lines pass only a compact style for every brand, so each brand relies on the
 * constructor's default for medium here.
 */
fun ArticleType.toQuoteAuthorStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.deMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.humo
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.libelle
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.margriet
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.volkskrant
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = QuoteAuthorStyleCompact.neutral
        )
    }
}

/**
 * Organisation lines follow the same pattern as author lines: one compact style per brand and no
 * medium style. Keep the brand cases complete, because the `when` expression must stay exhaustive
 * to compile.
 */
fun ArticleType.toQuoteOrganisationStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.deMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.humo
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.libelle
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.margriet
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.volkskrant
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = QuoteOrganisationStyleCompact.neutral
        )
    }
}
