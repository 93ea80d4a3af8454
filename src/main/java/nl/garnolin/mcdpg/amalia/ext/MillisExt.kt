package nl.garnolin.mcdpg.amalia.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Contains extension functions on [Long].
 *
 */
/**
 * Converts a [Long] to [Double] with milliseconds precision.
 *
 * example: `val seconds = 3662L.toSeconds()` will return: `3.662`
 *
 * @return [Double]
 */
fun Long.toSeconds(): Double = this / 1000.0

/**
 * Converts an [Long] (representing milliseconds) to an [Int] (representing whole minutes).
 *
 * example: `val minutes = 180000L.toMinutes()` will return: `3`
 *
 * @return [Int]
 */
fun Long.toMinutes(): Int {
    // Integer minutes are truncated, not rounded: 179999 ms gives 2.99 minutes, returned as 2.
    val seconds = toSeconds()
    return (seconds / 60F).toInt()
}

/**
 * Converts an [Long] (representing milliseconds) to an [String] in the following format:
 *
 * example: `val formatTimeHHmSS = 3662000L.toHHmSS()` will return: `"1:01:02"`
 *
 * @return [String] The formatted time.
 */
fun Long.toHHmSS(): String {
    // Zero returns early as "0:00"; without it the general path would also give "0:00".
    if (this == 0L) return "0:00"
    // Rounds to the nearest whole second before splitting, so 59600 ms shows as "1:00", not
    // "0:59".
    val durationInSeconds = toSeconds().roundToInt().toDouble()

    val hours = floor(durationInSeconds / 3600)
    val minutes = floor((durationInSeconds % 3600) / 60)
    val seconds = floor(durationInSeconds % 60)

    // Minutes are zero-padded only when an hour part exists: 3662000 ms gives "1:01:02", 62000 ms
    // gives "1:02".
    val hoursToDisplay = if (hours > 0) "${hours.toInt()}:" + if (minutes < 10) "0" else "" else ""
    val minutesToDisplay = "${minutes.toInt()}:" + if (seconds < 10) "0" else ""
    val secondsToDisplay = "${seconds.toInt()}"

    return hoursToDisplay + minutesToDisplay + secondsToDisplay
}

/**
 * Converts an [Long] (representing milliseconds) to an [String] in the following format:
 *
 * Format: yyyy-MM-ddThh:mm:ssZ (yyyy-MM-ddTHH:mm:ssZ is ISO 8601) based on UTC Date and Time
 *
 * example: `val dateTimeUTC = 1672531200000L.toUTCDateTimeString()` will return: `"2023-01-01T00:00:00Z"`
 *
 * @return [String]
 */
fun Long.toUTCDateTimeString(): String {
    // The calendar is pinned to UTC, so the output does not shift with the device time zone.
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = this
    return String.format(
        Locale.US,
        "%1\$TY-%1\$Tm-%1\$TdT%1\$TH:%1\$TM:%1\$TSZ",
        calendar
    )
}

/**
 * Converts an [Long] (representing milliseconds) to an [String] in the following format:
 *
 * Format: d MMM yyyy
 *
 * example: `val displayDate = 1672531200000L.toDisplayDateString(Locale.ENGLISH)` will return: `"1 Jan 2023"`
 *
 * @return [String] The formatted date.
 */
fun Long.toDisplayDateString(locale: Locale): String {
    // Formats in the device's default time zone, so the same millis can show a different day
    // elsewhere.
    val sdf = SimpleDateFormat("d MMM yyyy", locale)
    val date = Date(this)
    return sdf.format(date)
}
