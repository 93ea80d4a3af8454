package com.pspdfkit.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.pspdfkit.internal.utilities.ignoreDiskReadsStrictModeViolation

/**
 * This class is a wrapper for [SharedPreferences] to facilitate accessing preferences.
 *
 * NOTE: The [SharedPreferences] are obtained from the given [Context] under the given name.
 * [getString], [getBoolean], [getInt] and [getFloat] read from [SharedPreferences]
 * and are wrapped in [ignoreDiskReadsStrictModeViolation].
 *
 * Other methods access the values set in [SharedPreferences] directly.
 *
 * @param context the [Context] used to obtain the [SharedPreferences]
 * @param name the name of the preference file to load.
 */
class Preferences(context: Context, name: String) {

    // Loading the preferences reads from disk, so the StrictMode disk read violation is ignored.
    val preferences: SharedPreferences =
        ignoreDiskReadsStrictModeViolation<SharedPreferences> {
            // MODE_PRIVATE keeps the file readable only by the calling app, and the same name
            // always maps to the same file.
            context.getSharedPreferences(
                name,
                Context.MODE_PRIVATE
            )
        }

    /**
     * Utility method to get boolean value from [SharedPreferences]
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The first read can block until the file finishes loading from disk, so each getter is
        // wrapped the same way. A stored value of another type under this key throws
        // ClassCastException.
        return ignoreDiskReadsStrictModeViolation<Boolean> {
            preferences
                .getBoolean(key, defaultValue)
        }
    }

    /**
     * Utility method to get an integer value from [SharedPreferences]
     */
    fun getInt(key: String, defaultValue: Int): Int {
        // The default is returned only when the key is absent, so a stored 0 is returned as 0.
        return ignoreDiskReadsStrictModeViolation<Int> { preferences.getInt(key, defaultValue) }
    }

    /**
     * Utility method to get a float value from [SharedPreferences]
     */
    fun getFloat(key: String, defaultValue: Float): Float {
        // A value stored as an int or double under this key is not converted and throws instead.
        return ignoreDiskReadsStrictModeViolation<Float> { preferences.getFloat(key, defaultValue) }
    }

    /**
     * Utility method to get a String value from [SharedPreferences]
     */
    fun getString(key: String, defaultValue: String?): String? {
        // With a null default, null means the key is absent.
        return ignoreDiskReadsStrictModeViolation<String?> { preferences.getString(key, defaultValue) }
    }

    /**
     * Utility method to get a [SharedPreferences.Editor]
     */
    fun edit(): SharedPreferences.Editor = preferences.edit()

    /**
     * Utility method to get a map of values (pref-key, value) from [SharedPreferences]
     */
    fun getAll(): Map<String, *> = preferences.all

    /**
     * Utility method to check if the preferences referred by this instance
     * contains the given key.
     */
    fun contains(key: String) = preferences.contains(key)
}
