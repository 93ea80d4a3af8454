package nl.pellatix.edition.article.mappers.editorialtips

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.model.ArticleBrand.DeMorgen
import nl.pellatix.edition.article.model.ArticleBrand.Humo
import nl.pellatix.edition.article.model.ArticleBrand.Libelle
import nl.pellatix.edition.article.model.ArticleBrand.Margriet
import nl.pellatix.edition.article.model.ArticleBrand.Neutral
import nl.pellatix.edition.article.model.ArticleBrand.Parool
import nl.pellatix.edition.article.model.ArticleBrand.Trouw
import nl.pellatix.edition.article.model.ArticleBrand.Volkskrant
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleType.Basic
import nl.pellatix.edition.article.model.ArticleType.Basic.Advertorial
import nl.pellatix.edition.article.model.ArticleType.Column
import nl.pellatix.edition.article.model.ArticleType.Luxury
import nl.pellatix.edition.article.model.ArticleType.Overlay
import nl.pellatix.edition.article.model.body.toEditorialTipsTitleStyle
import nl.pellatix.edition.article.model.toDpgBrand
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData.TitleDivider
import nl.pellatix.edition.list.teaser.ui.model.extensions.toViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions

/**
 * Builds the editorial-tips group: the localized title styled per brand, a brand-specific divider,
 * and each teaser mapped with the brand from the article type. The second argument is always
 * passed as null.
 */
fun List<ListTeaserItem>.toGroupViewData(
    type: ArticleType,
): GroupListTeaserViewData = GroupListTeaserViewData(
    title = type.toStyledTitle(),
    null,
    titleDivider = type.toTitleDividerViewData(),
    items = toViewData(
        brand = type.toListTeaserBrand(),
    ),
)

/**
 * Advertorials take their brand from the flavor rather than the article brand, so a sponsored
 * piece is styled as its flavor's brand even when the article brand is Neutral.
 */
private fun ArticleType.toListTeaserBrand(): DpgBrand = when (this) {
    is Advertorial -> flavor
    is Basic, is Luxury, is Overlay, is Column -> brand.toDpgBrand()
}

private fun ArticleType.toStyledTitle() = StyleableViewDataString(
    text = ResourceString(
        id = R.string.ArticleDetail_EditorialTips_title,
        stylingOptions = toTitleStylingOptions(),
    ),
    style = toEditorialTipsTitleStyle(),
)

/**
 * Only DeMorgen, Humo, Volkskrant and Libelle get an uppercase title; all other brands, Neutral
 * included, keep the resource text unchanged.
 */
private fun ArticleType.toTitleStylingOptions(): StylingOptions = when (brand) {
    DeMorgen, Humo, Volkskrant, Libelle -> StylingOptions.Uppercase
    Margriet, Parool, Trouw -> StylingOptions.None
    Neutral -> StylingOptions.None
}

/**
 * The divider position is per brand: Volkskrant above, Libelle below, Margriet on both sides, and
 * the rest none. Because this when is exhaustive, adding a brand to the enum forces a decision
 * here.
 */
private fun ArticleType.toTitleDividerViewData(): TitleDivider = when (brand) {
    Humo, Parool, Trouw, DeMorgen -> TitleDivider.None
    Volkskrant -> TitleDivider.Above
    Margriet -> TitleDivider.Around
    Libelle -> TitleDivider.Below
    Neutral -> TitleDivider.None
}
