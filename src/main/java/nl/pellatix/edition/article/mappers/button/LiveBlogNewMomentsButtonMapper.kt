package nl.pellatix.edition.article.mappers.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.mappers.toArticleBrand

import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.article.model.button.MomentsCountViewData
import nl.pellatix.edition.article.model.button.style.toLiveBlogLoadMomentsButtonTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds the newer-moments button in the app brand's live blog style.
 */
class LiveBlogNewMomentsButtonMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    operator fun invoke(isLoading: Boolean, liveBlogNewMomentsCount: LiveBlogNewMomentsCount): LiveBlogButtonViewData =
        ArticleType.Basic.Default(brand.toArticleBrand()).toViewData(isLoading, liveBlogNewMomentsCount)
}

/**
 * Builds the view data for the button that shows newer moments; the count feeds both the label and
 * the moments-count data.
 */
internal fun ArticleType.toViewData(isLoading: Boolean, momentsCount: LiveBlogNewMomentsCount) = LiveBlogButtonViewData(
    momentsCount = momentsCount.toViewData(),
    isLoading = isLoading,
    backgroundColor = toLiveBlockNewMomentsCountBackgroundColor(),
    cornerRadius = toCornerRadius(),
    title = toTitleStyled(momentsCount.amount),
    titleTextStyle = toLiveBlogLoadMomentsButtonTitleStyle(),
    titleColor = toTitleColor(),
)

/**
 * Copies the count's amount, live blog id and dateTime into view data; no value is changed.
 */
private fun LiveBlogNewMomentsCount.toViewData() = MomentsCountViewData(
    amount = amount,
    liveBlogId = liveBlogId,
    dateTime = dateTime,
)

/**
 * One accent colour per brand, with separate light and dark tokens for most; Humo and Neutral use
 * the same token in both themes. The exhaustive when forces each new brand to be given a colour.
 */
private fun ArticleType.toLiveBlockNewMomentsCountBackgroundColor() =
    when (brand) {
        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.crimson600,
            dark = AppDarkColors.crimson500,
        )

        ArticleBrand.Humo -> RawColor(
            light = AppLightColors.torchRed500,
            dark = AppDarkColors.torchRed500,
        )

        ArticleBrand.Libelle -> RawColor(
            light = AppLightColors.redDamask600,
            dark = AppDarkColors.redDamask500,
        )

        ArticleBrand.Margriet -> RawColor(
            light = AppLightColors.tradewind700,
            dark = AppDarkColors.tradewind300,
        )

        ArticleBrand.Parool -> RawColor(
            light = AppLightColors.alizaranCrimson600,
            dark = AppDarkColors.alizaranCrimson500,
        )

        ArticleBrand.Trouw -> RawColor(
            light = AppLightColors.endeavour500,
            dark = AppDarkColors.endeavour600,
        )

        ArticleBrand.Volkskrant -> RawColor(
            light = AppLightColors.cerulean500,
            dark = AppDarkColors.cerulean600,
        )

        ArticleBrand.Neutral -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )
    }

/**
 * Same brand-to-radius mapping as the older-moments button; change both together to keep the two
 * live blog buttons matching.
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
 * The amount is passed as the only format argument, so the string resource must contain exactly
 * one placeholder; an amount of 0 is formatted as is.
 */
private fun toTitleStyled(count: Int) = ResourceString(
    id = R.string.ArticleDetail_LiveBlogBlock_ShowNewerMoments_WithParameters,
    args = listOf(count),
    stylingOptions = ViewDataString.StylingOptions.None,
)

/**
 * White in both themes, so the label stays readable on every brand's accent background above.
 */
private fun toTitleColor() = RawColor(
    light = Color.White,
    dark = Color.White,
)
