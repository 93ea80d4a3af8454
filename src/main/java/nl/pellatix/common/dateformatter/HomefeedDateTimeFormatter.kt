package nl.pellatix.common.dateformatter

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import nl.pellatix.common.extensions.isToday
import nl.pellatix.common.extensions.localeNl
import nl.pellatix.common.extensions.toDate

@SuppressLint
fun String.parseDate(uur: String?): String {
    // Unlike DateTimeUtil, this respects the input's offset and converts to the device zone.
    val time = parseISO8601ToUserDefault(this)
    // Input that cannot be parsed or formatted is returned unchanged.
    return if (time != null) {
        parseToTimelineTimeFormat(time.toDate(), uur) ?: this
    } else this
}

@SuppressLint
fun parseISO8601ToUserDefault(isoDateTime: String?): LocalDateTime? = try {
    OffsetDateTime.parse(isoDateTime, DateTimeFormatter.ISO_DATE_TIME)
        .atZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
} catch (_: Exception) {
    // Any parse failure, including null input, yields null rather than throwing.
    null
}

@SuppressLint
fun parseMillisecondsToLocalDateTime(epochMillis: Long?): LocalDateTime? = epochMillis?.let {
    Instant.ofEpochMilli(it)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * Single shared SimpleDateFormat instances; SimpleDateFormat is not thread-safe.
 */
val plainDateFormatter: SimpleDateFormat by lazy { SimpleDateFormat("dd-M-yyyy", localeNl) }
private val monthDayHoursFormatter: SimpleDateFormat by lazy { SimpleDateFormat("MMM d H:mm", localeNl) }
val hoursFormatter: SimpleDateFormat by lazy { SimpleDateFormat("H:mm", localeNl) }

private fun parseToTimelineTimeFormat(publishDate: Date, uur: String?): String? = try {
    // Today shows only the time plus the optional uur suffix, such as "9:47 uur"; other days show
    // a date such as "26-3-2023".
    if (publishDate.isToday()) {
        "${hoursFormatter.format(publishDate)} ${uur ?: ""}"
    } else {
        plainDateFormatter.format(publishDate)
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}
