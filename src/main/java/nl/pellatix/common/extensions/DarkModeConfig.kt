package nl.pellatix.common.extensions

/**
 * Process-wide state; darkModeOverride can only be written from inside this object.
 */
object DarkModeConfig {
    /**
     * Whether a new dark mode has been chosen programmatically that *overrides* the system-wide setting.
     */
    var darkModeOverride: Boolean? = null // true or false
        private set

    /**
     * Whether dark mode is available.
     */
    var isDarkModeAvailable = false
}
