package nl.pellatix.edition.article.mappers.blocks

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.ListBlockListType
import nl.pellatix.edition.article.domain.model.ParagraphBlockInner
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.article.model.body.style.toListParagraphStyle
import nl.pellatix.edition.article.model.body.style.toOrderedListStyle
import nl.pellatix.edition.article.model.body.style.toUnorderedListIcon
import nl.pellatix.edition.article.model.body.style.toUnorderedListStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

internal fun Block.ListBlock.toViewData(
    type: ArticleType,
): ListViewData {
    return ListViewData(
        blockId = blockId,
        content = content.toViewData(type),
        type = listType.toViewData(type),
        verticalSpacing = type.toVerticalSpacing()
    )
}

/**
 * UNKNOWN list types fall back to an unordered list, so an unrecognised type still renders with
 * the brand's bullet icon and style.
 */
private fun ListBlockListType.toViewData(type: ArticleType): ListViewData.Type =
    when (this) {
        ListBlockListType.ORDERED -> ListViewData.Type.Ordered(
            style = type.brand.toOrderedListStyle()
        )
        ListBlockListType.UNORDERED, ListBlockListType.UNKNOWN -> ListViewData.Type.Unordered(
            icon = type.brand.toUnorderedListIcon(),
            style = type.brand.toUnorderedListStyle()
        )
    }

/**
 * Parool lists get no vertical spacing between items; every other brand uses the x150 spacing.
 */
private fun ArticleType.toVerticalSpacing(): Dp = when (brand) {
    ArticleBrand.Parool -> Spacing.x000
    else -> Spacing.x150
}

/**
 * Each paragraph becomes one list item; style, link colour and prefix colour come from the article
 * type, not the paragraph, so all items in a list look alike.
 */
private fun List<ParagraphBlockInner>.toViewData(type: ArticleType): List<ListViewData.Content> =
    map {
        ListViewData.Content(
            html = it.content,
            style = type.toListParagraphStyle(),
            linkTextColor = type.toArticleLinkTextColor(),
            prefixColor = type.brand.toListPrefixColor()
        )
    }

/**
 * Only Libelle and Margriet have their own prefix colour, each with matching light and dark
 * variants; the exhaustive when means a new brand must be placed here before this compiles.
 */
private fun ArticleBrand.toListPrefixColor(): ViewDataColor =
    when (this) {
        ArticleBrand.Libelle -> RawColor(
            light = AppLightColors.redDamask600,
            dark = AppDarkColors.redDamask600
        )
        ArticleBrand.Margriet -> RawColor(
            light = AppLightColors.tradewind800,
            dark = AppDarkColors.tradewind800
        )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral -> ListViewData.defaultListItemPrefixColor
    }
