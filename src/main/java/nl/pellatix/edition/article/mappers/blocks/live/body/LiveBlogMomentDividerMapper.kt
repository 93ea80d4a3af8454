package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * The divider inherits hasNext, so it can tell whether another moment follows this one.
 */
internal fun LiveBlogMoment.toDividerViewData(
    blockId: String,
    type: ArticleType
): LiveBlogViewData.LiveBlogDividerViewData =
    LiveBlogViewData.LiveBlogDividerViewData(
        blockId = blockId,
        color = type.brand.toLiveBlogMomentBottomDividerColor(),
        hasNext = hasNext
    )

/**
 * Exhaustive when without else, so a new brand must be mapped here before the code compiles.
 */
internal fun ArticleBrand.toLiveBlogMomentBottomDividerColor(): ViewDataColor {
    return when (this) {
        // Also used by the header mapper, so changing a brand's colour here changes both the
        // divider and the header's bottom divider.
        ArticleBrand.Neutral,
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500
        )

        ArticleBrand.Humo,
        ArticleBrand.Parool -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000
        )

        // Libelle uses a lighter shade in light mode than in dark mode.
        ArticleBrand.Libelle -> RawColor(
            light = AppLightColors.neutral_400,
            dark = AppDarkColors.neutral_500
        )

        ArticleBrand.Margriet -> RawColor(
            light = AppLightColors.neutral_400,
            dark = AppDarkColors.neutral_400
        )
    }
}
