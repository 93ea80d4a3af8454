package nl.pellatix.common.dateformatter

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

internal object DateTimeUtil {

    /**
     * Fallback time zone: the system default
     */
    private val defaultZone: ZoneId = ZoneId.systemDefault()

    /**
     * Return true if the input is occurred today.
     */
    fun isToday(
        input: String,
        zoneId: ZoneId = defaultZone,
        now: LocalDate = ZonedDateTime.now(zoneId).toLocalDate(),
    ): Boolean {
        // Compares calendar dates in zoneId, so an input of 23:30 UTC can count as the next day in
        // a zone east of UTC.
        return now == input.fromUtcToSystemZone(zoneId).toLocalDate()
    }

    /**
     * Return a string representing given [input] dateTime formatted to: d MMMM yyyy, HH:mm
     *
     * Example for d MMMM yyyy, HH:mm - 26 maart 2023, 09:47
     */
    fun toDayInMonthAndYearWithTime(input: String, zoneId: ZoneId = defaultZone): String {
        return input.fromUtcToSystemZone(zoneId).format(getFormatter("d MMMM yyyy, HH:mm"))
    }

    /**
     * Return a string representing given [input] dateTime formatted to: d MMMM yyyy
     *
     * Example for d MMMM yyyy - 26 maart 2023
     */
    fun toDayInMonthAndYear(input: String, zoneId: ZoneId = defaultZone): String {
        return input.fromUtcToSystemZone(zoneId).format(getFormatter("d MMMM yyyy"))
    }

    /**
     * Return a string representing given [input] dateTime formatted to: EEEE
     *
     * Example for EEEE - vrijdag
     */
    fun toDayOfTheWeek(input: String, zoneId: ZoneId = defaultZone): String {
        return input.fromUtcToSystemZone(zoneId).format(getFormatter("EEEE"))
    }

    /**
     * Helper method to switch the time zone of a provided dateTime in UTC to [zoneId].
     */
    fun String.fromUtcToSystemZone(zoneId: ZoneId = defaultZone): ZonedDateTime = try {
        // Any offset in the input is dropped by LocalDateTime.parse; the local part is always read
        // as UTC.
        LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).atZone(ZoneOffset.UTC).withZoneSameInstant(zoneId)
    } catch (e: DateTimeParseException) {
        // Parse failures surface as IllegalArgumentException, so callers do not need to catch
        // DateTimeParseException.
        throw IllegalArgumentException("Invalid input date format. Expected ISO date time.", e)
    }

    /**
     * A new formatter is built on each call; the Dutch locale gives names such as "maart" and
     * "vrijdag".
     */
    fun getFormatter(format: String): DateTimeFormatter = DateTimeFormatter.ofPattern(format, Locale("nl", "NL", "NL"))
}
