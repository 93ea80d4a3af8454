package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import android.content.SharedPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Cache manager that will store a key/value pairs in a SharedPreferences.
 * By default, this value is added for a day.
 */
class CacheManager(
    private val context: Context,
    private val json: Json = Json,
    private val gregorianCalendarFactory: GregorianCalendarFactory = GregorianCalendarFactory()
) {

    /**
     * Add item in SharedPreferences with specific expiration offset.
     *
     * @param key key to store in SharedPreferences
     * @param value value to add to SharedPreference
     * @param expirationOffset expiration offset in days
     */
    fun store(
        key: String,
        value: String?,
        expirationOffset: Int = EXPIRATION_DATE_OFFSET
    ) {
        "Storing $key with value $value".log()
        // All entries share one private preferences file named by STORE_KEY, so keys from
        // different callers must not collide.
        val sharedPref = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        // Return the CacheEntry in an string format
        val entry = json.encodeToString<CacheEntry>(
            CacheEntry(
                value = value,
                date = expirationDateAsString(expirationOffset)
            )
        )
        // The stored string is the JSON of a CacheEntry, which is the only format entry() can
        // decode back.
        editor.putString(key, entry)
        // apply() writes asynchronously, but a read in this process right after it already sees
        // the new value.
        editor.apply()
    }

    /**
     * Remove item from SharedPreferences
     *
     * @param key key to remove
     */
    fun remove(key: String) {
        "Removing $key".log()
        val sharedPref = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
        sharedPref.edit()
            .remove(key)
            .apply()
    }

    /**
     * Gets a value for a specific item in SharedPreferences.
     *
     * @param key key to find the right value
     *
     * @return the value for the key. Can be null
     */
    fun value(key: String): String? {
        return entry(key)?.value
    }

    /**
     * Gets if the dmoi value is still valid or not.
     *
     * @return true if the value is still valid and false otherwise
     */
    fun isFreshCache(): Boolean {
        // A missing, unreadable or unparsable dmoi entry counts as stale.
        val expiration = expiration(DMOI_KEY) ?: return false

        // The cache counts as fresh only while the current time is strictly before the stored
        // expiration.
        return Date().compareTo(expiration) < 0
    }

    /**
     * Gets the expiration date of a specific value
     *
     * @param key the key to query in SharedPref
     *
     * @return the expiration date
     */
    fun expiration(key: String): Date? {
        val entry = entry(key) ?: return null
        // We are using ENGLISH Locale to be sure that we're not using the user Locale to parse it
        val sdf = SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH)

        return try {
            // This pattern must match Date.toString() output, which is what expirationDateAsString
            // writes.
            sdf.parse(entry.date)
        } catch (e: ParseException) {
            // An unparsable date is reported as no expiration at all.
            null
        }
    }

    private fun entry(key: String): CacheEntry? {
        val sharedPref = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)

        return try {
            // A missing key becomes an empty string, which fails to decode and returns null rather
            // than throwing.
            json.decodeFromString<CacheEntry>(
                sharedPref.getString(key, null).orEmpty()
            )
        } catch (e: SerializationException) {
            // Undecodable entries, including missing ones, read as absent instead of failing the
            // caller.
            null
        }
    }

    private fun expirationDateAsString(expirationOffset: Int): String {
        val calendar: Calendar =
            gregorianCalendarFactory.instance() // Creating a Gregorian calendar using the Calendar class and get the current day
        calendar.time = Date()
        // Adding days rolls over month and year ends, e.g. Jan 31 plus 1 gives Feb 1.
        calendar.add(
            Calendar.DAY_OF_MONTH,
            expirationOffset
        ) // Add expirationOffset to the current day

        // Date.toString() always uses English names and the default time zone, matching the parse
        // pattern in expiration().
        return calendar.time.toString()
    }

    companion object {
        const val DMOI_KEY = "dmoi"
        const val STORE_KEY = "store"

        /**
         * Default expiration date is set to 24 hours. Can be changed if needed.
         */
        private const val EXPIRATION_DATE_OFFSET = 1
    }
}
