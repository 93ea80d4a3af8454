package nl.pellatix.local.preferences.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Writing with a boolean key means a later string read under the same name will not match it.
 */
internal fun MutablePreferences.setBooleanPreference(key: String, newValue: Boolean) =
    set(booleanPreferencesKey(key), newValue)
