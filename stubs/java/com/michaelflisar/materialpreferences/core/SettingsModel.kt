// Stand-in for the MaterialPreferences library (core + datastore), which no registry serves: only the members this app calls.
package com.michaelflisar.materialpreferences.core

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import com.michaelflisar.materialpreferences.core.interfaces.StorageSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class SettingsModel(val storage: Storage) {
    /** A value of any type, stored as the string that [converter] makes of it. */
    fun <T> anyPref(
        converter: SettingsConverter<T, String>,
        defaultValue: T,
        key: String,
        enableCache: Boolean = SettingSetup.ENABLE_CACHING,
    ): StorageSetting<T> = Setting(storage, stringPreferencesKey(key), defaultValue, converter::from, converter::to)

    private class Setting<T, D>(
        private val storage: Storage,
        private val key: Preferences.Key<D>,
        private val defaultValue: T,
        private val from: (D) -> T,
        private val to: (T) -> D,
    ) : StorageSetting<T> {
        override val flow: Flow<T> = storage.get(key).map { stored -> if (stored == null) defaultValue else from(stored) }

        override suspend fun update(value: T) = storage.set(key, to(value))
    }
}
