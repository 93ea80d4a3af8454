// Stand-in for the MaterialPreferences library (core + datastore), which no registry serves: only the members this app calls.
package com.michaelflisar.materialpreferences.datastore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Keeps values in a preferences DataStore file named after [name], opened on first use (after SettingSetup.init). */
class DataStoreStorage(private val name: String) : Storage {
    private val dataStore by lazy {
        PreferenceDataStoreFactory.create { File(SettingSetup.context.filesDir, "datastore/$name.preferences_pb") }
    }

    override fun <T> get(key: Preferences.Key<T>): Flow<T?> = flow { emitAll(dataStore.data) }.map { it[key] }

    override suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }
}
