package nl.pellatix.edition.article.mappers.button

import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.button.style.toLiveBlogLoadMomentsButtonTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds the view data for the button that loads older moments of a live blog; the state is passed
 * through unchanged so the UI can tell which phase the button is in.
 */
fun LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.toViewData(blockId: String, type: ArticleType) =
    LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData(
        blockId = blockId,
        state = this,
        borderColor = type.toLiveBlockLoadOldMomentsButtonBorderColor(),
        cornerRadius = type.toCornerRadius(),
        title = toTitleStyled(),
        titleTextStyle = type.toLiveBlogLoadMomentsButtonTitleStyle(),
    )

/**
 * The button's border colour; the same token is used for light and dark themes.
 */
private fun ArticleType.toLiveBlockLoadOldMomentsButtonBorderColor() =
    when (brand) {
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Parool,
        -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )

        ArticleBrand.Margriet -> RawColor(
            light = AppLightColors.neutral_400,
            dark = AppDarkColors.neutral_400,
        )

        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500,
        )
    }

/**
 * Radius per brand: 0.dp gives square corners, 48.dp fully rounds a button of typical height, and
 * Margriet gets 8.dp. The when lists every brand, so adding a brand breaks compilation until it is
 * mapped here.
 */
private fun ArticleType.toCornerRadius() =
    when (brand) {
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Libelle,
        ArticleBrand.Parool,
        -> 0.dp
        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        -> 48.dp
        ArticleBrand.Margriet -> 8.dp
    }

/**
 * Fixed label with no arguments and no styling.
 */
private fun toTitleStyled(): ViewDataString {
    return ResourceString(
        id = R.string.ArticleDetail_LiveBlogBlock_ShowOlderMoments,
        stylingOptions = ViewDataString.StylingOptions.None,
    )
}
