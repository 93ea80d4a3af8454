/*
 * Reads and writes single boolean and string values in one Preferences DataStore, and each read is
 * a `Flow` that emits again whenever the store changes. Every read goes through `catch` and then
 * `map`. A failing data stream is logged and replaced by empty preferences, so the key lookup
 * yields null instead of ending the collector with the error. Writes run inside `edit`, which
 * applies each change as one transaction before the data flow emits the new value.
 */
package nl.pellatix.local.preferences.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource

/**
 * The property delegate keeps a single DataStore for this file name, so every use of this class
 * through the same application context shares one store.
 */
private val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

/**
 * Stores the preferences in the "user_preferences" DataStore file. A failed read is logged and
 * reads as no value.
 */
@Singleton
internal class UserPreferencesDataSourceImpl @Inject constructor(
    @ApplicationContext context: Context,
) : UserPreferencesDataSource {

    private val dataStore = context.userPreferencesDataStore

    override fun getBoolean(key: String): Flow<Boolean?> = dataStore.data
        .catch { e ->
            logPreferenceReadError(e)
            // Emitting empty preferences happens after the upstream has already failed, so the
            // collector gets one null and then the flow completes without further updates.
            emit(emptyPreferences())
        }
        .map { it[booleanPreferencesKey(key)] }

    override suspend fun setBoolean(key: String, value: Boolean) {
        dataStore.edit { it.setBooleanPreference(key, value) }
    }

    override fun getString(key: String): Flow<String?> = dataStore.data
        .catch { e ->
            logStringPreferenceReadError(e)
            emit(emptyPreferences())
        }
        .map { it[stringPreferencesKey(key)] }

    override suspend fun setString(key: String, value: String) {
        dataStore.edit { it.setStringPreference(key, value) }
    }
}
