package nl.pellatix.local.preferences.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Writing with a string key means a later boolean read under the same name will not match it.
 */
internal fun MutablePreferences.setStringPreference(key: String, newValue: String) =
    set(stringPreferencesKey(key), newValue)
