package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.QuoteViewData
import nl.pellatix.edition.article.model.body.style.toQuoteAuthorStyle
import nl.pellatix.edition.article.model.body.style.toQuoteOrganisationStyle
import nl.pellatix.edition.article.model.body.style.toQuoteStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Maps a quote block to view data for one article type; every style choice below depends only on
 * type.brand, so adding a brand means adding a branch to each exhaustive when.
 */
fun Block.QuoteBlock.toViewData(type: ArticleType): QuoteViewData {
    return QuoteViewData(
        blockId = blockId,
        content = toQuoteViewData(content, type),
        author = author?.toQuoteAuthorViewData(type),
        organisation = organisation?.toQuoteOrganisationViewData(type),
        spacings = toSpacings(type),
        textAlign = toTextAlign(type),
        subtextAlignment = toSubTextAlignment(type),
        topIllustration = toTopIllustration(type),
        bottomIllustration = toBottomIllustration(type),
        startIllustration = toStartIllustration(type),
    )
}

/**
 * The quote body keeps its text as given, with no brand styling; only author and organisation go
 * through applyTextStyling.
 */
private fun toQuoteViewData(text: String, type: ArticleType): QuoteViewData.Content =
    QuoteViewData.Content(
        text = RawString(text),
        style = type.toQuoteStyle(),
        color = toQuoteColor(type),
    )

private fun String.toQuoteAuthorViewData(type: ArticleType): QuoteViewData.Content =
    QuoteViewData.Content(
        text = applyTextStyling(type),
        style = type.toQuoteAuthorStyle(),
        color = toQuoteAuthorColor(type),
    )

private fun String.toQuoteOrganisationViewData(type: ArticleType): QuoteViewData.Content =
    QuoteViewData.Content(
        text = applyTextStyling(type),
        style = type.toQuoteOrganisationStyle(),
        color = toQuoteOrganisationColor(type),
    )

/**
 * Brands are listed one by one instead of using else, so a new ArticleBrand fails to compile here
 * until its styling is chosen.
 */
private fun String.applyTextStyling(type: ArticleType): RawString {
    val styling: ViewDataString.StylingOptions =
        when (type.brand) {
            ArticleBrand.DeMorgen -> ViewDataString.StylingOptions.Uppercase
            ArticleBrand.Humo,
            ArticleBrand.Margriet,
            ArticleBrand.Libelle,
            ArticleBrand.Parool,
            ArticleBrand.Trouw,
            ArticleBrand.Volkskrant,
            ArticleBrand.Neutral,
            -> ViewDataString.StylingOptions.None
        }
    // The string itself is not changed; the Uppercase option is carried in the RawString and
    // applied when it is rendered.
    return RawString(this, styling)
}

/**
 * Each ResponsiveSpacing holds one or two values; where two are given, the second is the larger
 * one for the same brand (e.g. x400 and x800).
 */
private fun toSpacings(type: ArticleType): QuoteViewData.Spacings =
    when (type.brand) {
        // Only DeMorgen uses x400/x800 for start and end; the other brands that set start use
        // x300/x600.
        ArticleBrand.DeMorgen ->
            QuoteViewData.Spacings(
                start =
                    ResponsiveSpacing(
                        Spacing.x400,
                        Spacing.x800),
                end =
                    ResponsiveSpacing(Spacing.x400, Spacing.x800),
                bottomQuote = ResponsiveSpacing(Spacing.x100, Spacing.x150),
            )
        ArticleBrand.Humo ->
            QuoteViewData.Spacings(
                start =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                end =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                bottomQuote = ResponsiveSpacing(Spacing.x050, Spacing.x150),
            )
        ArticleBrand.Libelle ->
            QuoteViewData.Spacings(
                start =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                end =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                bottomQuote = ResponsiveSpacing(Spacing.x100, Spacing.x150),
            )
        ArticleBrand.Margriet ->
            QuoteViewData.Spacings(
                start =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                end =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                bottomQuote = ResponsiveSpacing(Spacing.x050, Spacing.x100),
            )
        // Parool, Trouw and Volkskrant set no start and use a fixed 96.dp as the second end value
        // instead of a Spacing token.
        ArticleBrand.Parool ->
            QuoteViewData.Spacings(
                end =
                    ResponsiveSpacing(Spacing.x600, 96.dp),
                bottomQuote = ResponsiveSpacing(Spacing.x100),
            )
        // Trouw alone sets bottomOrganisation, next to its bottom line illustration.
        ArticleBrand.Trouw ->
            QuoteViewData.Spacings(
                end =
                    ResponsiveSpacing(Spacing.x600, 96.dp),
                bottomQuote = ResponsiveSpacing(Spacing.x100),
                bottomOrganisation = ResponsiveSpacing(Spacing.x150),
            )
        ArticleBrand.Volkskrant ->
            QuoteViewData.Spacings(
                end =
                    ResponsiveSpacing(Spacing.x600, 96.dp),
                bottomQuote = ResponsiveSpacing(Spacing.x200),
            )
        ArticleBrand.Neutral ->
            QuoteViewData.Spacings(
                start =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                end =
                    ResponsiveSpacing(Spacing.x300, Spacing.x600),
                bottomQuote = ResponsiveSpacing(Spacing.x050, Spacing.x100),
            )
    }

/**
 * Centered text goes with centered sub text for Libelle and Margriet; DeMorgen centers the quote
 * but stacks its credits vertically.
 */
private fun toTextAlign(type: ArticleType): TextAlign =
    when (type.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        -> TextAlign.Center
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> TextAlign.Start
    }

/**
 * Horizontal puts author and organisation side by side with the given alignment; Vertical stacks
 * them.
 */
private fun toSubTextAlignment(type: ArticleType): QuoteViewData.SubTextAlignment =
    when (type.brand) {
        ArticleBrand.Humo,
        ArticleBrand.Neutral,
        -> QuoteViewData.SubTextAlignment.Horizontal(horizontalAlignment = Alignment.Start)
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        -> QuoteViewData.SubTextAlignment.Horizontal(horizontalAlignment = Alignment.CenterHorizontally)
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.SubTextAlignment.Vertical
    }

/**
 * The top, bottom and start illustration mappers use else, so a new brand gets no illustration
 * unless it is added here.
 */
private fun toTopIllustration(type: ArticleType): QuoteViewData.Illustration =
    when (type.brand) {
        // Trouw frames the quote with a 4.dp line on top and a 1.dp line below.
        ArticleBrand.Trouw -> QuoteViewData.Illustration.Line(thickness = 4.dp)
        ArticleBrand.Volkskrant -> QuoteViewData.Illustration.Quote
        else -> QuoteViewData.Illustration.None
    }

private fun toBottomIllustration(type: ArticleType): QuoteViewData.Illustration =
    when (type.brand) {
        ArticleBrand.Trouw -> QuoteViewData.Illustration.Line(thickness = 1.dp)
        else -> QuoteViewData.Illustration.None
    }

private fun toStartIllustration(type: ArticleType): QuoteViewData.Illustration =
    when (type.brand) {
        // Parool's 6.dp line is drawn at the start edge.
        ArticleBrand.Parool -> QuoteViewData.Illustration.Line(thickness = 6.dp)
        else -> QuoteViewData.Illustration.None
    }

private fun toQuoteColor(type: ArticleType): ViewDataColor =
    when (type.brand) {
        // The same shade is passed for light and dark themes, so DeMorgen's quote color does not
        // change with the theme.
        ArticleBrand.DeMorgen -> RawColor(AppLightColors.scooter800, AppDarkColors.scooter800)

        ArticleBrand.Humo,
        ArticleBrand.Margriet,
        ArticleBrand.Libelle,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
    }

private fun toQuoteAuthorColor(type: ArticleType): ViewDataColor =
    when (type.brand) {
        ArticleBrand.DeMorgen -> RawColor(AppLightColors.scooter800, AppDarkColors.scooter800)
        // Margriet colors only the author; its quote text and organisation keep the default color.
        ArticleBrand.Margriet -> RawColor(AppLightColors.tradewind800, AppDarkColors.tradewind800)

        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
    }

private fun toQuoteOrganisationColor(type: ArticleType): ViewDataColor =
    when (type.brand) {
        ArticleBrand.DeMorgen -> RawColor(AppLightColors.scooter800, AppDarkColors.scooter800)
        // Libelle and Neutral color only the organisation, not the author.
        ArticleBrand.Libelle,
        ArticleBrand.Neutral,
        -> RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800)

        ArticleBrand.Humo,
        ArticleBrand.Margriet,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> QuoteViewData.defaultQuoteColor
    }
