// Stand-in for the MaterialPreferences library (core + datastore), which no registry serves: only the members this app calls.
package com.michaelflisar.materialpreferences.core

/** Turns a setting's value of type T into the stored type D and back. */
interface SettingsConverter<T, D> {
    fun from(data: D): T

    fun to(data: T): D
}
