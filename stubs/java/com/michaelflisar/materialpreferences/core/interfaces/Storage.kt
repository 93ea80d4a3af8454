// Stand-in for the MaterialPreferences library (core + datastore), which no registry serves: only the members this app calls.
package com.michaelflisar.materialpreferences.core.interfaces

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Where a SettingsModel keeps its values. */
interface Storage {
    fun <T> get(key: Preferences.Key<T>): Flow<T?>

    suspend fun <T> set(key: Preferences.Key<T>, value: T)
}

/** One stored value: its current value as a flow, and a way to change it. */
interface StorageSetting<T> {
    val flow: Flow<T>

    suspend fun update(value: T)
}
