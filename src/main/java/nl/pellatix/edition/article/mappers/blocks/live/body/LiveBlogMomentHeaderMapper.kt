package nl.pellatix.edition.article.mappers.blocks.live.body

import java.time.Instant
import java.time.ZonedDateTime
import java.util.TimeZone

import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.toDashedLineColor
import nl.pellatix.edition.article.mappers.blocks.live.toTimeAndRelativeDayOrDate
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentDateTimeStyle
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentMarkerShape
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentTitleStyle
import nl.pellatix.edition.viewdata.RawString

/**
 * Header for one live-blog moment; all styling comes from the brand, and the timestamp is
 * formatted relative to the current time.
 */
internal fun LiveBlogMoment.toMomentHeaderViewData(
    blockId: String,
    type: ArticleType
): LiveBlogViewData.LiveBlogMomentHeaderViewData {
    // Uses the device's default zone, so the relative day label can change with device time zone
    // and with the time of mapping, and the result cannot be reproduced exactly.
    val now: ZonedDateTime = Instant.now().atZone(TimeZone.getDefault().toZoneId())
    // Shares the bottom-divider colour function with the divider mapper, keeping both dividers the
    // same colour for a brand.
    return LiveBlogViewData.LiveBlogMomentHeaderViewData(
        blockId = blockId,
        dateTimeText = dateTime.toTimeAndRelativeDayOrDate(
            currentTimestamp = now,
            brand = type.brand
        ),
        dateTimeTextStyle = type.brand.toLiveBlogMomentDateTimeStyle(),
        markerShape = type.brand.toLiveBlogMomentMarkerShape(),
        title = title?.let(::RawString),
        titleTextStyle = type.brand.toLiveBlogMomentTitleStyle(),
        bottomDividerColor = type.brand.toLiveBlogMomentBottomDividerColor(),
        dashedLineColor = type.brand.toDashedLineColor(),
        hasNext = hasNext
    )
}
