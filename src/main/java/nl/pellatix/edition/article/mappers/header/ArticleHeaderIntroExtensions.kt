package nl.pellatix.edition.article.mappers.header

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderIntroViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.style.toHeaderIntroStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString

/**
 * Returns null when the header has no intro, so callers must treat the intro label as optional.
 * Every style choice comes from the article type and its brand, never from the intro text.
 */
internal fun Header.toIntroLabelViewData(type: ArticleType): HeaderIntroViewData? =
    intro?.let { intro ->
        HeaderIntroViewData(
            text = RawString(intro),
            linkTextColor = type.toArticleLinkTextColor(),
            textStyle = type.toHeaderIntroStyle(),
            textAlignment = type.toHorizontalAlignment(),
            bottomSpacing = type.toBottomSpacing(),
            bottomDivider = type.toBottomDividerStyle()
        )
    }

// Spacings
private fun ArticleType.toBottomSpacing(): ResponsiveSpacing =
    when (this) {
        is ArticleType.Basic -> toBasicBottomSpacing()
        is ArticleType.Luxury -> toLuxuryBottomSpacing()
        is ArticleType.Column -> toColumnBottomSpacing()
        is ArticleType.Overlay -> toOverlayBottomSpacing()
    }

/**
 * The Basic, Luxury and Column tables are currently identical; changing one brand's spacing for
 * one type does not carry over to the others.
 */
private fun ArticleType.toBasicBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        // With no tablet value given, these brands rely on the ResponsiveSpacing default for
        // larger screens.
        ArticleBrand.Neutral, ArticleBrand.Volkskrant, ArticleBrand.Parool ->
            ResponsiveSpacing(
                compact = Spacing.x250
            )
        // DeMorgen and Humo double the mobile gap on tablet, x250 to x500.
        ArticleBrand.DeMorgen, ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
        // Libelle is the only brand with a larger mobile gap, x400.
        ArticleBrand.Libelle ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x400
            )
    }

/**
 * Each when is exhaustive over ArticleBrand without an else, so adding a brand fails compilation
 * until every table handles it.
 */
private fun ArticleType.toLuxuryBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.Neutral, ArticleBrand.Volkskrant, ArticleBrand.Parool ->
            ResponsiveSpacing(
                compact = Spacing.x250
            )

        ArticleBrand.DeMorgen, ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )

        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )

        ArticleBrand.Libelle ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )

        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x400
            )
    }

private fun ArticleType.toColumnBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.Neutral, ArticleBrand.Volkskrant, ArticleBrand.Parool ->
            ResponsiveSpacing(
                compact = Spacing.x250
            )
        ArticleBrand.DeMorgen, ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
        ArticleBrand.Libelle ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x400
            )
    }

private fun ArticleType.toOverlayBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.Neutral, ArticleBrand.Volkskrant, ArticleBrand.Parool ->
            ResponsiveSpacing(
                compact = Spacing.x250
            )
        ArticleBrand.DeMorgen, ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
        // Unlike the other three spacing tables, overlay groups Libelle with Margriet here, so
        // Libelle gets mobile x250 / tablet x400 instead of x400 / x500.
        ArticleBrand.Libelle,
        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x400
            )
    }

// Horizontal alignments
private fun ArticleType.toHorizontalAlignment(): HeaderItemHorizontalAlignment =
    when (this) {
        is ArticleType.Basic -> HeaderItemHorizontalAlignment.Start
        is ArticleType.Luxury ->
            when (brand) {
                // Only in Luxury is Humo centred; in Overlay it moves to Start.
                ArticleBrand.Volkskrant,
                ArticleBrand.Trouw,
                ArticleBrand.Humo ->
                    HeaderItemHorizontalAlignment.Center
                ArticleBrand.DeMorgen,
                ArticleBrand.Libelle,
                ArticleBrand.Parool,
                ArticleBrand.Margriet,
                ArticleBrand.Neutral ->
                    HeaderItemHorizontalAlignment.Start
            }
        is ArticleType.Column -> HeaderItemHorizontalAlignment.Start
        is ArticleType.Overlay ->
            when (brand) {
                // Overlay centres only Volkskrant and Trouw; all other brands align to Start.
                ArticleBrand.Volkskrant,
                ArticleBrand.Trouw ->
                    HeaderItemHorizontalAlignment.Center
                ArticleBrand.Parool,
                ArticleBrand.Humo,
                ArticleBrand.DeMorgen,
                ArticleBrand.Libelle,
                ArticleBrand.Margriet,
                ArticleBrand.Neutral ->
                    HeaderItemHorizontalAlignment.Start
            }
    }

private fun ArticleType.toBottomDividerStyle(): HeaderIntroViewData.BottomDivider {
    // The divider is shown only for Trouw; every other brand gets None whatever the article type.
    return if (brand == ArticleBrand.Trouw) {
        // The divider alignment follows the article type rather than toHorizontalAlignment, though
        // for Trouw both give Start for Basic and Center for Luxury and Overlay. Column articles
        // get no divider even for Trouw.
        when (this) {
            is ArticleType.Basic -> HeaderIntroViewData.BottomDivider.Shown(alignment = HeaderItemHorizontalAlignment.Start)
            is ArticleType.Luxury,
            is ArticleType.Overlay ->
                HeaderIntroViewData.BottomDivider.Shown(alignment = HeaderItemHorizontalAlignment.Center)
            is ArticleType.Column -> HeaderIntroViewData.BottomDivider.None
        }
    } else {
        // Returning None rather than null keeps the divider field non-nullable for the view.
        HeaderIntroViewData.BottomDivider.None
    }
}
