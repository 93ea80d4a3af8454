package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import java.text.SimpleDateFormat
import java.util.Date

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * DayIdProvider provides day IDs (formatted as yyyyMMdd) for a timestamp or for the current day.
 *
 * @param sdkSettings Used to provide locale in which to format the current date
 */
class DayIdProvider(private val sdkSettings: AmaliaSdkSettings) {

    /**
     * A new SimpleDateFormat is built per call, and the date is formatted in the device's default
     * time zone, so the same timestamp can give different day IDs across zones.
     */
    fun getDayId(timestamp: Long): String = SimpleDateFormat("yyyyMMdd", sdkSettings.formatLocale).format(Date(timestamp))
    fun getToday(): String = getDayId(System.currentTimeMillis())

    private companion object
}
