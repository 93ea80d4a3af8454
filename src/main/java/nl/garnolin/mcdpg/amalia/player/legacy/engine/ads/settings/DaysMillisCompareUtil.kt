package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

private const val MILLISECONDS_FOR_DAY: Long = 86400000L

/**
 * The comparison is strict, so exactly days × 86400000 ms is not "more than". For days = 7 the
 * limit is 604800000 ms.
 */
internal fun isMoreThanDaysCount(days: Int, dateBefore: Long, dateAfter: Long): Boolean {
    val millisecondsForDayCount = MILLISECONDS_FOR_DAY * days
    val durationMillis = dateAfter - dateBefore
    return durationMillis > millisecondsForDayCount
}
