package nl.pellatix.edition.article.mappers.blocks.live.body

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Builds the close button for one live-blog moment; every style value depends only on the
 * article's brand, so two moments of the same brand always get identical styling.
 */
internal fun toCloseButtonViewData(
    blockId: String,
    type: ArticleType
): LiveBlogViewData.LiveBlogMomentCloseButtonViewData {
    val brand = type.brand
    return LiveBlogViewData.LiveBlogMomentCloseButtonViewData(
        blockId = blockId,
        title = ResourceString(R.string.ArticleDetail_liveBlog_moment_close),
        style = LiveBlogViewData.LiveBlogMomentCloseButtonViewData.Style(
            borderColor = brand.borderColor,
            cornerRadius = brand.cornerRadius,
            textStyle = brand.textStyle
        )
    )
}

/**
 * Base style shared by all brands; each brand below swaps the font family and, for Parool and
 * Trouw only, lowers the weight from Bold to SemiBold.
 */
private val defaultTextStyle = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.Bold,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.x100
)

/**
 * Exhaustive when with no else branch, so adding a brand to ArticleBrand fails compilation here
 * until it is given a radius.
 */
private val ArticleBrand.cornerRadius: Dp
    get() = when (this) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Neutral,
        ArticleBrand.Parool -> 0.dp

        // These brands get a rounded button; the rest get square corners.
        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> 24.dp
    }

/**
 * Must stay in step with toLiveBlogMomentBottomDividerColor, which maps every brand to the same
 * light and dark pair.
 */
private val ArticleBrand.borderColor: ViewDataColor
    get() = when (this) {
        ArticleBrand.Humo,
        ArticleBrand.Parool -> RawColor(
            AppLightColors.neutral_1000, AppDarkColors.neutral_1000
        )

        // Libelle is the only brand whose light and dark shades differ, 400 in light and 500 in
        // dark.
        ArticleBrand.Libelle -> RawColor(
            AppLightColors.neutral_400, AppDarkColors.neutral_500
        )

        ArticleBrand.Margriet -> RawColor(
            AppLightColors.neutral_400, AppDarkColors.neutral_400
        )

        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> RawColor(
            AppLightColors.neutral_500, AppDarkColors.neutral_500
        )
    }

private val ArticleBrand.textStyle: ResponsiveTextStyle
    get() {
        val textStyle = when (this) {
            ArticleBrand.DeMorgen -> defaultTextStyle.copy(fontFamily = AppFontFamily.DM.museo)
            ArticleBrand.Humo -> defaultTextStyle.copy(fontFamily = AppFontFamily.HM.neue)
            ArticleBrand.Libelle -> defaultTextStyle.copy(fontFamily = AppFontFamily.LI.nexa)
            ArticleBrand.Margriet -> defaultTextStyle.copy(fontFamily = AppFontFamily.MA.cocoGothic)
            ArticleBrand.Parool -> defaultTextStyle.copy(
                fontFamily = AppFontFamily.PR.balto, fontWeight = FontWeight.SemiBold
            )

            ArticleBrand.Trouw -> defaultTextStyle.copy(
                fontFamily = AppFontFamily.TR.graphik,
                fontWeight = FontWeight.SemiBold
            )

            ArticleBrand.Volkskrant -> defaultTextStyle.copy(fontFamily = AppFontFamily.VK.benton)
            // Neutral keeps the unbranded Roboto family from defaultTextStyle.
            ArticleBrand.Neutral -> defaultTextStyle
        }

        // Only the fallback is set, so every screen size gets this one style.
        return ResponsiveTextStyle(compact = textStyle)
    }
