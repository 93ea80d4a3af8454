package be.pellatix.advertising.banner.base

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The format is shared by both parsing and formatting, so changing it changes the strings this
 * code both reads and writes.
 */
private val iso8601DateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)

/**
 * Parses a String to a Date, using the iso8601 format.
 * If parsing fails, null is returned.
 */
fun String.asDate(): Date? = try {
    iso8601DateFormat.parse(this)
} catch (e: ParseException) {
    // Only a ParseException becomes null; other exceptions still propagate to the caller.
    null
}

/**
 * Parses a Date to a String, using the iso8601 format.
 */
val Date.asIso8601String: String
    get() = iso8601DateFormat.format(this)
