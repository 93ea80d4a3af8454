package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ChapterHeaderBottomDivider
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.article.model.body.style.toChapterHeaderStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * All spacing, divider and alignment choices are keyed on the brand alone; the type is only used
 * for the link color.
 */
internal fun Block.ChapterHeaderBlock.toViewData(type: ArticleType): ChapterHeaderViewData {
    return ChapterHeaderViewData(
        blockId = blockId,
        html = RawString(
            value = content,
            stylingOptions = if (type.brand.shouldBeUppercase()) ViewDataString.StylingOptions.Uppercase else ViewDataString.StylingOptions.None,
        ),
        linkTextColor = type.toArticleLinkTextColor(),
        style = type.brand.toChapterHeaderStyle(),
        topSpacing = type.brand.topSpacing(),
        bottomSpacing = type.brand.bottomSpacing(),
        divider = type.brand.divider(),
        alignment = type.brand.alignment(),
    )
}

/**
 * Only Libelle and Humo get uppercase styling; the text itself is kept unchanged.
 */
private fun ArticleBrand.shouldBeUppercase(): Boolean =
    this == ArticleBrand.Libelle || this == ArticleBrand.Humo

/**
 * Libelle differs only on regular width (x400 vs x250 compact); Trouw is the tightest at x150 on
 * both.
 */
private fun ArticleBrand.bottomSpacing(): ResponsiveSpacing =
    ResponsiveSpacing(
        compact = when (this) {
            ArticleBrand.Trouw -> Spacing.x150
            ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x300
            else -> Spacing.x250
        },
        medium = when (this) {
            ArticleBrand.Trouw -> Spacing.x150
            ArticleBrand.Libelle -> Spacing.x400
            ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x300
            else -> Spacing.x250
        },
    )

/**
 * Only DeMorgen, Volkskrant and Parool get space above the header; every other brand starts flush
 * at 0.dp.
 */
private fun ArticleBrand.topSpacing(): ResponsiveSpacing =
    ResponsiveSpacing(
        compact = when (this) {
            ArticleBrand.DeMorgen, ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x400
            else -> 0.dp
        },
        medium = when (this) {
            ArticleBrand.DeMorgen, ArticleBrand.Volkskrant, ArticleBrand.Parool -> Spacing.x500
            else -> 0.dp
        },
    )

/**
 * Volkskrant's 1dp line and DeMorgen/Parool's 3dp line share width and padding; Trouw is wider
 * (72dp) with fixed x200 padding.
 */
private fun ArticleBrand.divider(): ChapterHeaderBottomDivider =
    when (this) {
        ArticleBrand.Volkskrant -> ChapterHeaderBottomDivider.Divider(
            thickness = 1.dp,
            width = 50.dp,
            spacing = ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500,
            ),
        )

        ArticleBrand.DeMorgen, ArticleBrand.Parool -> ChapterHeaderBottomDivider.Divider(
            thickness = 3.dp,
            width = 50.dp,
            spacing = ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500,
            ),
        )

        ArticleBrand.Trouw -> ChapterHeaderBottomDivider.Divider(
            thickness = 1.dp,
            width = 72.dp,
            spacing = ResponsiveSpacing(
                compact = Spacing.x200,
                medium = Spacing.x200,
            ),
        )

        else -> ChapterHeaderBottomDivider.None
    }

/**
 * Brands that draw a divider are centered, except Trouw, which keeps start alignment with its
 * divider.
 */
private fun ArticleBrand.alignment(): Alignment =
    when (this) {
        ArticleBrand.Volkskrant, ArticleBrand.Parool, ArticleBrand.DeMorgen -> Alignment.Center
        else -> Alignment.CenterStart
    }
