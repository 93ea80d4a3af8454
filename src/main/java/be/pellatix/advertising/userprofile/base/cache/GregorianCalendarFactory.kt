package be.pellatix.advertising.userprofile.base.cache

import java.util.Calendar

// Provides calendars for the CacheManager
class GregorianCalendarFactory {
    /**
     * Kept as a factory so tests can supply a fixed calendar.
     */
    fun instance(): Calendar {
        return Calendar.getInstance()
    }
}
