// Stand-in for the MaterialPreferences library (core + datastore), which no registry serves: only the members this app calls.
package com.michaelflisar.materialpreferences.core.initialisation

import android.content.Context

object SettingSetup {
    const val ENABLE_CACHING = true

    /** The application context, which storages use to find their files. Set by [init]. */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
