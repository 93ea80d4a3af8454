package nl.pellatix.common.dateformatter

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class ArticleDateFormatterSimpleDate : ArticleDateFormatter {

    /**
     * Dutch locale with weekday and month names written out, in Amsterdam time regardless of the
     * device zone.
     */
    private val dateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("nl", "NL", "NL")).apply {
        timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
    }
}
