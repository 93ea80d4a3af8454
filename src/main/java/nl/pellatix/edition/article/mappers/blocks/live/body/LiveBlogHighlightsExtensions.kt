package nl.pellatix.edition.article.mappers.blocks.live.body

import java.time.Instant
import java.util.TimeZone
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.toTimeAndRelativeDayOrDate
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.HighlightMomentViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsDateTimeDividerStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsDateTimeStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsMomentTitleStyle
import nl.pellatix.edition.article.model.body.style.live.highlight.toLiveBlogHighlightsTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Returns at most one highlights block, so callers can append the result straight into a list of
 * blocks. An empty moment list gives an empty list rather than a block with no moments.
 */
internal fun List<LiveBlogMoment>.toHighlightsViewData(
    blockId: String,
    type: ArticleType,
): List<LiveBlogViewData.LiveBlogHighlightsViewData> {
    return if (isEmpty()) {
        emptyList()
    } else {
        listOf(
            LiveBlogViewData.LiveBlogHighlightsViewData(
                blockId = blockId,
                title = type.brand.getTitleViewData(),
                titleStyle = type.brand.toLiveBlogHighlightsTitleStyle(),
                borderColor = type.brand.borderColor(),
                highlightMoments = toViewData(type),
            ),
        )
    }
}

/**
 * Every brand must be listed in this when. A new ArticleBrand value will not compile until it is
 * given a styling choice here.
 */
private fun ArticleBrand.getTitleViewData(): ViewDataString {
    val stylingOptions: ViewDataString.StylingOptions = when (this) {
        // These brands show the highlights title in uppercase; the others keep the resource text
        // as written.
        ArticleBrand.Volkskrant, ArticleBrand.Margriet, ArticleBrand.Humo, ArticleBrand.DeMorgen, ArticleBrand.Libelle -> ViewDataString.StylingOptions.Uppercase
        ArticleBrand.Trouw, ArticleBrand.Parool, ArticleBrand.Neutral -> ViewDataString.StylingOptions.None
    }
    return ResourceString(
        id = R.string.ArticleDetail_liveBlog_highlights_title,
        stylingOptions = stylingOptions,
    )
}

/**
 * DeMorgen uses its own crimson border, with a lighter shade in dark mode. Every other brand uses
 * the neutral 1000 color.
 */
private fun ArticleBrand.borderColor(): ViewDataColor {
    return when (this) {
        ArticleBrand.Volkskrant, ArticleBrand.Margriet, ArticleBrand.Humo, ArticleBrand.Neutral, ArticleBrand.Trouw, ArticleBrand.Libelle, ArticleBrand.Parool -> RawColor(
            light = AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )

        ArticleBrand.DeMorgen -> RawColor(
            light = AppLightColors.crimson600,
            dark = AppDarkColors.crimson500,
        )
    }
}

/**
 * Each moment keeps its id as the anchor, so a highlight can point at its moment in the body.
 */
private fun List<LiveBlogMoment>.toViewData(type: ArticleType): List<HighlightMomentViewData> {
    // "now" is read once for the whole list, so every moment's relative day or date is computed
    // against the same instant in the device's default time zone.
    val nowDateTime = Instant.now().atZone(TimeZone.getDefault().toZoneId())
    return this.map { liveBlogMoment ->
        HighlightMomentViewData(
            title = liveBlogMoment.title?.let {
                // A moment without a title gets a null title instead of an empty string.
                StyleableViewDataString(
                    text = RawString(it),
                    style = type.brand.toLiveBlogHighlightsMomentTitleStyle(),
                )
            },
            dateTime = StyleableViewDataString(
                text = liveBlogMoment.dateTime.toTimeAndRelativeDayOrDate(nowDateTime, type.brand),
                style = type.brand.toLiveBlogHighlightsDateTimeStyle(),
            ),
            dateTimeDivider = StyleableViewDataString(
                text = RawString(" • "),
                style = type.brand.toLiveBlogHighlightsDateTimeDividerStyle(),
            ),
            momentId = liveBlogMoment.id,
        )
    }
}
