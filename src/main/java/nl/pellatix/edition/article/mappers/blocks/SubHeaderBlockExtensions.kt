package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.article.model.body.style.toSubHeaderStyle
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Casing is applied as a styling option on the RawString, so the content value itself stays in its
 * original case.
 */
fun Block.SubHeaderBlock.toViewData(type: ArticleType): SubHeaderViewData =
    SubHeaderViewData(
        blockId = blockId,
        html = RawString(
            value = content,
            stylingOptions = if (shouldUppercaseSubHeader(type)) {
                ViewDataString.StylingOptions.Uppercase
            } else {
                ViewDataString.StylingOptions.None
            }
        ),
        style = type.toSubHeaderStyle(),
        linkTextColor = type.toArticleLinkTextColor()
    )

/**
 * Exhaustive over ArticleType; DeMorgen uppercases in every type, Libelle only in Basic and
 * Column.
 */
private fun shouldUppercaseSubHeader(type: ArticleType): Boolean = when (type) {
    is ArticleType.Basic, is ArticleType.Column -> type.brand == ArticleBrand.Libelle || type.brand == ArticleBrand.DeMorgen
    is ArticleType.Luxury, is ArticleType.Overlay -> type.brand == ArticleBrand.DeMorgen
}
