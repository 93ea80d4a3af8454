package nl.pellatix.edition.article.mappers.blocks.live

import androidx.annotation.VisibleForTesting
import java.time.ZonedDateTime
import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.body.mapLiveBlogHeaderViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toHighlightsViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentBodyViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toDividerViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentHeaderViewData
import nl.pellatix.edition.article.mappers.button.toViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentDateTimeStylingOptions
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds the live blog body in display order: highlights, the header, every moment with its
 * dividers, then the load-older button. The same hasMoreMoments flag drives the header, the
 * dividers and the button, so they stay consistent.
 */
fun Block.LiveBlogBlock.toViewDataList(
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    isCarouselEnabled: Boolean,
): List<BodyViewData> = this.highlights.toHighlightsViewData(
    blockId = blockId,
    type = type,
) + mapLiveBlogHeaderViewData(
    blockId = blockId,
    type = type,
    hasMoreMoments = hasMoreMoments,
) + this.moments.toViewData(
    blockId = blockId,
    type = type,
    isSocialConsentGiven = isSocialConsentGiven,
    hasMoreMoments = hasMoreMoments,
    isCarouselInSocialTweetEnabled = isCarouselEnabled,
) + this.moments.toShowMoreButtonViewData(
    blockId = blockId,
    type = type,
    liveBlogId = id,
    hasMoreMoments = hasMoreMoments,
)

@VisibleForTesting
fun List<LiveBlogMoment>.toShowMoreButtonViewData(
    blockId: String,
    type: ArticleType,
    liveBlogId: String,
    hasMoreMoments: Boolean,
): List<LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData> {
    // The button carries the date and time of the last moment in the list, so the moments are
    // expected to be ordered with the oldest last.
    val lastMoment = this.lastOrNull()
    val dateTime = lastMoment?.dateTime

    // With no moments, or a last moment without a date and time, no button is shown even when
    // hasMoreMoments is true.
    return if (hasMoreMoments && dateTime != null) {
        listOf(
            LiveBlogViewData.LiveBlogLoadOldMomentsButtonState.Shown(
                liveBlogId = liveBlogId,
                oldestMomentDateTime = dateTime,
            ).toViewData(blockId, type),
        )
    } else {
        return emptyList()
    }
}

/**
 * The light and dark variants are picked per brand. Volkskrant and Neutral use the same shade in
 * both themes.
 */
fun ArticleBrand.toLiveBlockTitleCircleColor(): ViewDataColor = when (this) {
    ArticleBrand.Parool -> RawColor(AppLightColors.alizaranCrimson600, AppDarkColors.alizaranCrimson400)
    ArticleBrand.Volkskrant -> RawColor(AppLightColors.burntSienna600, AppDarkColors.burntSienna600)
    ArticleBrand.Humo -> RawColor(AppLightColors.torchRed500, AppDarkColors.torchRed600)
    ArticleBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour900)
    ArticleBrand.Margriet -> RawColor(AppLightColors.mandy600, AppDarkColors.mandy500)
    ArticleBrand.Libelle -> RawColor(AppLightColors.redDamask600, AppDarkColors.redDamask500)
    ArticleBrand.DeMorgen -> RawColor(AppLightColors.crimson600, AppDarkColors.crimson500)
    ArticleBrand.Neutral -> RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)
}

private fun List<LiveBlogMoment>.toViewData(
    blockId: String,
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    hasMoreMoments: Boolean,
    isCarouselInSocialTweetEnabled: Boolean
): List<BodyViewData> {
    // With an empty list this is -1, and flatMapIndexed then produces nothing.
    val lastIndex = this.count() - 1
    // Each moment becomes its header, then its body items, then at most one bottom divider.
    return this.flatMapIndexed { index, liveBlogMoment ->
        listOf(liveBlogMoment.toMomentHeaderViewData(blockId = blockId, type = type)) +
            liveBlogMoment.toMomentBodyViewData(
                blockId = blockId,
                type = type,
                isSocialConsentGiven = isSocialConsentGiven,
                isCarouselEnabled = isCarouselInSocialTweetEnabled,
            ) +
            liveBlogMoment.toBottomDivider(
                blockId = blockId,
                type = type,
                index = index,
                lastIndex = lastIndex,
                hasMoreMoments = hasMoreMoments,
            )
    }
}

/**
 * Parool never gets bottom dividers. For other brands the divider is left out only after the last
 * moment when nothing older can be loaded, so the button always has a divider above it.
 */
@VisibleForTesting
fun LiveBlogMoment.toBottomDivider(
    blockId: String,
    type: ArticleType,
    index: Int,
    lastIndex: Int,
    hasMoreMoments: Boolean,
): List<LiveBlogViewData> = when (type.brand) {
    is ArticleBrand.Parool -> emptyList()
    else -> when {
        // Uses >= rather than ==, so an index past lastIndex is also treated as the last moment.
        !hasMoreMoments && index >= lastIndex -> emptyList()
        else -> listOf(
            LiveBlogViewData.LiveBlogMomentBodyItemViewData(
                blockId = blockId,
                isLast = !this.hasNext,
                dashedLineColor = type.brand.toDashedLineColor(),
                item = this.toDividerViewData(blockId, type),
            ),
        )
    }
}

/**
 * Only DeMorgen and Volkskrant use a fixed neutral shade. Every other brand follows the theme's
 * primary foreground colour.
 */
fun ArticleBrand.toDashedLineColor(): ViewDataColor = when (this) {
    ArticleBrand.DeMorgen -> RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)
    ArticleBrand.Volkskrant -> RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)
    ArticleBrand.Parool,
    ArticleBrand.Humo,
    ArticleBrand.Libelle,
    ArticleBrand.Margriet,
    ArticleBrand.Trouw,
    ArticleBrand.Neutral,
    -> ThemeColor.ForegroundPrimary
}

/**
 * Parses this UTC timestamp into the system zone and labels it relative to currentTimestamp. For
 * example, if it is now the 10th, a moment on the 10th shows only its time, one on the 9th shows
 * yesterday, one on the 8th shows the day before yesterday, and anything else shows the time plus
 * a dd-MM-yyyy date.
 */
fun String.toTimeAndRelativeDayOrDate(
    currentTimestamp: ZonedDateTime,
    brand: ArticleBrand,
): ViewDataString {
    val date = with(DateTimeUtil) { fromUtcToSystemZone() }

    val formatterTime = DateTimeUtil.getFormatter("HH:mm")
    val time = date.toLocalTime().format(formatterTime)

    // Compares calendar days of the converted date, not 24-hour spans. A moment at 23:50 the
    // previous day therefore counts as yesterday, not today. A date after today also falls through
    // to the full date.
    return when (date.toLocalDate()) {
        currentTimestamp.toLocalDate() -> ResourceString(
            R.string.ArticleDetail_liveBlog_moment_date_template_timeOnly,
            listOf(time),
            brand.toLiveBlogMomentDateTimeStylingOptions(),
        )
        currentTimestamp.minusDays(1).toLocalDate() -> ResourceString(
            R.string.ArticleDetail_liveBlog_moment_date_template_yesterday,
            listOf(time),
            brand.toLiveBlogMomentDateTimeStylingOptions(),
        )
        currentTimestamp.minusDays(2).toLocalDate() -> ResourceString(
            R.string.ArticleDetail_liveBlog_moment_date_template_dayBeforeYesterday,
            listOf(time),
            brand.toLiveBlogMomentDateTimeStylingOptions(),
        )
        else -> {
            val formatterDate = DateTimeUtil.getFormatter("dd-MM-yyyy")

            ResourceString(
                R.string.ArticleDetail_liveBlog_moment_date_template_timeAndDate,
                listOf(time, date.toLocalDate().format(formatterDate)),
                brand.toLiveBlogMomentDateTimeStylingOptions(),
            )
        }
    }
}
