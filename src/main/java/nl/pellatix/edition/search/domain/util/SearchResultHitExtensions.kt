package nl.pellatix.edition.search.domain.util

import android.text.format.DateUtils
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.pellatix.common.extensions.firstRecommendedImageUrl
import nl.pellatix.edition.search.model.SearchResultViewData

private val locale = Locale("nl", "NL")
/**
 * Parses ISO-8601 timestamps with milliseconds and a colon-separated offset, e.g.
 * "2024-03-05T14:07:00.000+01:00".
 */
private val searchResponseDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
        locale
    )
}
private val todayDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat(
        "HH:mm",
        locale
    )
}
private val otherDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat(
        "d-M-yyyy",
        locale
    )
}

internal fun SearchResultViewData.firstRecommendedImageUrl(
    minSize: Int = 80,
    maxSize: Int = 250,
    fallback: String = ""
): String {
    return imageUrls.firstRecommendedImageUrl(
        minSize,
        maxSize,
        fallback
    )
}

private fun parseSearchPublicationDate(searchPublicationDate: String): Date? = try {
    // Any parse failure, including a null result, is logged and turns into null instead of
    // propagating.
    searchResponseDateFormat.parse(searchPublicationDate)!!
} catch (e: Exception) {
    val logger = Tolbaaken.logger
    // Logging is skipped when no logger is installed.
    if (logger != null) {
        Tolbaaken.log(
            logger,
            null,
            "Date parsing is broken for a date string - $searchPublicationDate",
            e,
            TolbaakenLogLevel.Error
        )
    }
    null
}

/**
 * Today's dates become "14:07 uur", other days "5-3-2024"; unparseable input returns fallback.
 */
internal fun String.parseAsDateAndFormat(fallback: String? = null): String? {
    val searchResultHitDate = parseSearchPublicationDate(this)
    val searchPublicationDate = searchResultHitDate?.let {
        if (it.isToday()) "${todayDateFormat.format(it)} uur"
        else otherDateFormat.format(it)
    } ?: fallback

    return searchPublicationDate
}

/**
 * Compares against the device's current day in its default time zone.
 */
private fun Date.isToday() = DateUtils.isToday(time)
