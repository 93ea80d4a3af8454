package nl.garnolin.mcdpg.amalia.assets

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class AmaliaContentDescriptionFormatter(
    private val stringProvider: StringProvider,
) {
    /**
     * Format a duration in milliseconds to a readable string.
     * for example 1 hour, 30 minutes.
     */
    fun formatDuration(millis: Long): String {
        return formatDuration(millis.toDuration(DurationUnit.MILLISECONDS))
    }

    /**
     * Format a [Duration] to a readable string.
     * for example 1 hour, 30 minutes.
     */
    fun formatDuration(duration: Duration): String {
        // Sub-second nanoseconds are dropped, so 1500 ms formats as one second only.
        return duration.toComponents { hours, minutes, seconds, _ ->
            formatDuration(
                hours,
                minutes,
                seconds,
            )
        }
    }

    /**
     * Format the duration based on the provided hours, minutes and seconds, leaving out zero parts.
     */
    fun formatDuration(
        hours: Long,
        minutes: Int,
        seconds: Int
    ): String {
        // Hours is narrowed with toInt(), so a value beyond Int range wraps instead of failing.
        val hoursKey: StringKey.Common.ContentDescription.Duration = StringKey.Common.ContentDescription.Duration.Hours(hours.toInt())
        val minutesKey: StringKey.Common.ContentDescription.Duration = StringKey.Common.ContentDescription.Duration.Minutes(minutes)
        val secondsKey: StringKey.Common.ContentDescription.Duration = StringKey.Common.ContentDescription.Duration.Seconds(seconds)
        val stringKeys = mutableListOf<StringKey.Common.ContentDescription.Duration>()
        if (hours != 0L) {
            stringKeys += hoursKey
        }
        if (minutes != 0) {
            stringKeys += minutesKey
        }
        if (seconds != 0) {
            stringKeys += secondsKey
        }
        // Keys are added hours, minutes, seconds, so 5400000 ms reads as the hours text, then the
        // minutes text, joined by ", ". A zero duration yields an empty string.
        return stringKeys.joinToString(", ") { stringProvider(it) }
    }
}
