package com.pspdfkit.internal.utilities

import com.pspdfkit.listeners.DefaultLocalizationListener
import com.pspdfkit.listeners.LocalizationListener

/**
 * General provider of localization strings.
 */
object LocalizationListenerProvider {

    private var localizationListenerValue: LocalizationListener? = null

    var localizationListener: LocalizationListener
        /**
         * Synchronizing the getter makes the lazy default creation happen at most once even with
         * concurrent readers.
         */
        @Synchronized
        get() {
            // We can safely assume that `localizationListenerValue` will be initialized here.
            if (localizationListenerValue == null) {
                localizationListenerValue = DefaultLocalizationListener()
            }
            return localizationListenerValue!!
        }
        set(value) {
            // Setting null makes the next read fall back to a new default listener.
            localizationListenerValue = value
        }
}
