package nl.pellatix.common.extensions

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

val localeNl = Locale("nl", "NL")

/**
 * Compares only month and day, so the same date in another year also counts as today.
 * SimpleDateFormat is not thread-safe and this instance is shared.
 */
val dayFormatter by lazy { SimpleDateFormat("MMM d", localeNl) }

/**
 * Converts in the given zone, so the same LocalDateTime yields different instants per zone.
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
fun LocalDateTime.toDate(zoneId: ZoneId = ZoneId.systemDefault()): Date =
    Date.from(atZone(zoneId).toInstant())

fun Date.isToday(): Boolean {
    val now = Calendar.getInstance().time
    return dayFormatter.format(this) == dayFormatter.format(now)
}
