package com.pspdfkit.internal.utilities

import com.pspdfkit.listeners.DefaultLocalizationListener
import com.pspdfkit.listeners.LocalizationListener

/**
 * The getter is synchronized but the setter is not, so a value set from another thread is not
 * guaranteed to be seen by a concurrent getter.
 */
internal object LocalizationListenerHolder {
    private var localizationListener: LocalizationListener? = null

    fun setLocalizationListener(localizationListener: LocalizationListener) {
        this.localizationListener = localizationListener
    }

    @Synchronized
    fun getLocalizationListener(): LocalizationListener {
        // When no listener was set, a default one is created on first access and then kept, so
        // later calls return the same instance.
        if (localizationListener == null) {
            localizationListener = DefaultLocalizationListener()
        }
        return localizationListener!!
    }
}
