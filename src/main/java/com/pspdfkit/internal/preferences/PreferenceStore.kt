package com.pspdfkit.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.pspdfkit.internal.utilities.ignoreDiskReadsStrictModeViolation

/**
 * Wraps one named private SharedPreferences file; reads go through a StrictMode disk-read
 * exemption because the first access may load the file synchronously.
 */
internal class PreferenceStore(context: Context, name: String) {

  /**
   * Opening is exempted too, since getSharedPreferences can start reading from disk on the calling
   * thread.
   */
  private val preferences: SharedPreferences =
      ignoreDiskReadsStrictModeViolation {
        openSharedPreferences(context, name)
      }

  /**
   * Unlike the typed getters, this read is not wrapped, so a disk-read StrictMode violation may
   * still be reported here.
   */
  fun getAll(): Map<String, *> = preferences.all

  fun getBoolean(key: String, defaultValue: Boolean): Boolean =
      ignoreDiskReadsStrictModeViolation { readBoolean(this, key, defaultValue) }

  fun getInt(key: String, defaultValue: Int): Int =
      ignoreDiskReadsStrictModeViolation { readInt(this, key, defaultValue) }

  fun getFloat(key: String, defaultValue: Float): Float =
      ignoreDiskReadsStrictModeViolation { readFloat(this, key, defaultValue) }

  fun getString(key: String, defaultValue: String?): String? =
      ignoreDiskReadsStrictModeViolation { readString(this, key, defaultValue) }

  /**
   * Changes made through the returned editor apply only after commit or apply.
   */
  fun edit(): SharedPreferences.Editor = preferences.edit()

  operator fun contains(key: String): Boolean = preferences.contains(key)

  private fun openSharedPreferences(context: Context, name: String) =
      context.getSharedPreferences(name, Context.MODE_PRIVATE)

  private fun readBoolean(store: PreferenceStore, key: String, defaultValue: Boolean) =
      store.preferences.getBoolean(key, defaultValue)

  private fun readInt(store: PreferenceStore, key: String, defaultValue: Int) =
      store.preferences.getInt(key, defaultValue)

  private fun readFloat(store: PreferenceStore, key: String, defaultValue: Float) =
      store.preferences.getFloat(key, defaultValue)

  private fun readString(store: PreferenceStore, key: String, defaultValue: String?) =
      store.preferences.getString(key, defaultValue)
}
