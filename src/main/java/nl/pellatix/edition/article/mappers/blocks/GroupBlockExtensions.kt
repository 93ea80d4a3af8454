package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.GroupChildBlock
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.article.model.body.style.toGroupChapterHeaderStyle
import nl.pellatix.edition.article.model.body.style.toGroupParagraphStyle
import nl.pellatix.edition.article.model.body.style.toGroupSubHeaderStyle
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Maps a group block to view data. All styling, colours and spacings come from the article type's
 * brand, and the block supplies only its id and children.
 */
internal fun Block.GroupBlock.toViewData(
    type: ArticleType,
): GroupViewData {
    // Children of an unknown kind are dropped, so the content list can be shorter than the input,
    // or empty.
    val contentViewData = content.toViewData(type)

    val displayHeaderDivider = type.displayHeaderDivider()

    return GroupViewData (
        blockId = blockId,
        content = contentViewData,
        isSubHeaderDivider = displayHeaderDivider,
        backgroundStyle = type.toBackgroundStyle(),
        foregroundColor = type.toForegroundColor(),
        spacings = type.brand.toSpacings()
    )
}

private fun List<GroupChildBlock>.toViewData(
    type: ArticleType,
): List<GroupViewData.Content> {
    // mapNotNull removes the UnknownGroupBlock entries, which map to null. Order among the known
    // children is kept.
    return mapNotNull { groupChildBlock ->
        when (groupChildBlock) {
            is GroupChildBlock.ChapterHeaderInGroupBlock -> GroupViewData.Content.ChapterHeader(
                html = RawString(groupChildBlock.content),
                style = type.brand.toGroupChapterHeaderStyle(),
                linkTextColor = type.toArticleLinkTextColor()
            )
            is GroupChildBlock.ParagraphInGroupBlock -> GroupViewData.Content.Paragraph(
                html = RawString(groupChildBlock.content),
                style = type.brand.toGroupParagraphStyle(),
                linkTextColor = type.toArticleLinkTextColor(),
            )
            is GroupChildBlock.SubHeaderInGroupBlock -> GroupViewData.Content.SubHeader(
                html = RawString(
                    value = groupChildBlock.content,
                    stylingOptions = if (type.shouldBeUppercase()) ViewDataString.StylingOptions.Uppercase
                    else ViewDataString.StylingOptions.None
                ),
                style = type.brand.toGroupSubHeaderStyle(),
                linkTextColor = type.toArticleLinkTextColor(),
            )
            is GroupChildBlock.UnknownGroupBlock -> null
        }
    }
}

/**
 * Only Volkskrant shows a divider under the group header.
 */
private fun ArticleType.displayHeaderDivider(): Boolean {
    // The when lists every brand with no else branch, so a new ArticleBrand will not compile until
    // it is handled here.
    return when (brand) {
        ArticleBrand.DeMorgen -> false
        ArticleBrand.Humo -> false
        ArticleBrand.Libelle -> false
        ArticleBrand.Margriet -> false
        ArticleBrand.Parool -> false
        ArticleBrand.Trouw -> false
        ArticleBrand.Volkskrant -> true
        ArticleBrand.Neutral -> false
    }
}

/**
 * Maps one-to-one onto brand backgrounds. Note that Parool maps to HetParool.
 */
private fun ArticleType.toBackgroundStyle(): GroupViewData.BackgroundStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> GroupViewData.BackgroundStyle.DeMorgen
        ArticleBrand.Humo -> GroupViewData.BackgroundStyle.Humo
        ArticleBrand.Libelle -> GroupViewData.BackgroundStyle.Libelle
        ArticleBrand.Margriet -> GroupViewData.BackgroundStyle.Margriet
        ArticleBrand.Parool -> GroupViewData.BackgroundStyle.HetParool
        ArticleBrand.Trouw -> GroupViewData.BackgroundStyle.Trouw
        ArticleBrand.Volkskrant -> GroupViewData.BackgroundStyle.Volkskrant
        ArticleBrand.Neutral -> GroupViewData.BackgroundStyle.Neutral
    }
}

/**
 * Uppercasing applies only to sub headers, for Volkskrant and Libelle. Chapter headers and
 * paragraphs keep their text as given.
 */
private fun ArticleType.shouldBeUppercase(): Boolean {
    return when (brand) {
        ArticleBrand.Volkskrant -> true
        ArticleBrand.Libelle -> true
        ArticleBrand.DeMorgen -> false
        ArticleBrand.Humo -> false
        ArticleBrand.Margriet -> false
        ArticleBrand.Parool -> false
        ArticleBrand.Trouw -> false
        ArticleBrand.Neutral -> false
    }
}

/**
 * Only Trouw overrides the foreground colour, with separate light and dark theme shades. Every
 * other brand uses the shared default.
 */
private fun ArticleType.toForegroundColor(): ViewDataColor {
    return when (brand) {
        ArticleBrand.Trouw -> RawColor(
            light = AppLightColors.endeavour500,
            dark = AppDarkColors.endeavour200,
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> GroupViewData.defaultGroupForegroundColor
    }
}

/**
 * Per-brand spacing table. Every brand except Trouw and Neutral gives bottomPadding two
 * responsive values, x400 and x500, while those two use the single value x200.
 */
private fun ArticleBrand.toSpacings(): GroupViewData.Spacings {
    return when (this) {
        // Volkskrant is the only brand with zero sub-header bottom padding, and its paragraph
        // bottom padding is x250 instead of x200.
        ArticleBrand.Volkskrant -> GroupViewData.Spacings(
            topPadding = Spacing.x200,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x000,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x250,
            groupBottomPadding = Spacing.x400,
        )
        // Humo is the only brand with zero chapter-header bottom padding.
        ArticleBrand.Humo -> GroupViewData.Spacings(
            topPadding = Spacing.x300,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x000,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x400,
        )
        ArticleBrand.DeMorgen -> GroupViewData.Spacings(
            topPadding = Spacing.x300,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x400,
        )
        ArticleBrand.Libelle -> GroupViewData.Spacings(
            topPadding = Spacing.x300,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x400,
        )
        // Margriet has no top padding and the tightest nonzero group bottom padding, x050.
        ArticleBrand.Margriet -> GroupViewData.Spacings(
            topPadding = Spacing.x000,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x050,
        )
        ArticleBrand.Parool -> GroupViewData.Spacings(
            topPadding = Spacing.x150,
            bottomPadding = ResponsiveSpacing(Spacing.x400, Spacing.x500),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x100,
        )
        // Trouw and Neutral have zero group bottom padding. Trouw also uses the widest sub-header
        // bottom padding, x150.
        ArticleBrand.Trouw -> GroupViewData.Spacings(
            topPadding = Spacing.x300,
            bottomPadding = ResponsiveSpacing(Spacing.x200),
            subHeaderBottomPadding = Spacing.x150,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x000,
        )
        ArticleBrand.Neutral -> GroupViewData.Spacings(
            topPadding = Spacing.x000,
            bottomPadding = ResponsiveSpacing(Spacing.x200),
            subHeaderBottomPadding = Spacing.x050,
            chapterHeaderBottomPadding = Spacing.x050,
            paragraphBottomPadding = Spacing.x200,
            groupBottomPadding = Spacing.x000,
        )
    }
}
