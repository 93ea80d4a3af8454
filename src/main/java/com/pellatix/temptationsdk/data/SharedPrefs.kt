/*
 * Each property reads and writes one key of the private "temptation_sdk" preferences file. Writes
 * use apply, which saves them asynchronously. Strings read as null when absent. Dates are stored
 * as epoch milliseconds in a long: a Date with time 5000 is stored as 5000 and read back as an
 * equal Date.
 */
package com.pellatix.temptationsdk.data

import android.content.Context
import java.util.Date

/**
 * What the SDK keeps between runs: the tracking id, the device density and the app's activation
 * and update dates.
 */
internal class SharedPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("temptation_sdk", Context.MODE_PRIVATE)

    var trackingId: String?
        get() = preferences.getString(KEY_TRACKING_ID, null)
        set(value) = preferences.edit().putString(KEY_TRACKING_ID, value).apply()

    var deviceDensity: String?
        get() = preferences.getString(KEY_DEVICE_DENSITY, null)
        set(value) = preferences.edit().putString(KEY_DEVICE_DENSITY, value).apply()

    var appActivationDate: Date?
        get() = getDate(KEY_ACTIVATION_DATE)
        set(value) = putDate(KEY_ACTIVATION_DATE, value)

    var appUpdateDate: Date?
        get() = getDate(KEY_UPDATE_DATE)
        set(value) = putDate(KEY_UPDATE_DATE, value)

    var appLastVersion: String?
        get() = preferences.getString(KEY_LAST_VERSION, null)
        set(value) = preferences.edit().putString(KEY_LAST_VERSION, value).apply()

    /**
     * contains is checked first, so a missing key reads as null and not as a Date at time 0.
     */
    private fun getDate(key: String): Date? =
        if (preferences.contains(key)) Date(preferences.getLong(key, 0L)) else null

    private fun putDate(key: String, value: Date?) {
        // A null date removes the key, so the next read gives null again.
        preferences.edit().apply { if (value == null) remove(key) else putLong(key, value.time) }.apply()
    }

    private companion object {
        const val KEY_TRACKING_ID = "trackingId"
        const val KEY_DEVICE_DENSITY = "deviceDensity"
        const val KEY_ACTIVATION_DATE = "appActivationDate"
        const val KEY_UPDATE_DATE = "appUpdateDate"
        const val KEY_LAST_VERSION = "appLastVersion"
    }
}
