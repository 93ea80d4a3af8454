package nl.pellatix.common.extensions

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Check whether dark mode is enabled. While it does check the default night mode value first, it
 * falls back to the system-wide dark mode setting. This has to be done because the default night
 * mode always has an initial value system, even though it could represent an old dark mode setting
 * of the user (when using setDefaultNightMode() inside the settings).
 */
fun isDarkModeEnabled(): Boolean {
    // A programmatic override wins over both the AppCompat default night mode and the system
    // setting.
    val darkModeOverride = DarkModeConfig.darkModeOverride
    return if (darkModeOverride != null) {
        darkModeOverride
    } else {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        // Only an explicit YES or NO from AppCompat is trusted; FOLLOW_SYSTEM falls through to the
        // system configuration.
        if (defaultNightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            return defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES
        } else {
            isSystemInDarkMode()
        }
    }
}

/**
 * Check whether the dark mode feature is available and the configuration says enabled.
 */
fun isSystemInDarkMode(): Boolean {
    // Returns false whenever the feature flag is off, even if the system is in night mode.
    return DarkModeConfig.isDarkModeAvailable && getConfigurationNightMode()
}

/**
 * Check whether dark mode is enabled inside the preview mode inside Android Studio.
 */
val isDarkModePreviewEnabled: Boolean
    /**
     * Outside Android Studio previews this is always false, because inspection mode is false at
     * runtime.
     */
    @Composable
    @JvmName("isDarkModePreviewEnabled")
    get() = LocalInspectionMode.current && getConfigurationNightMode()

/**
 * Check whether dark mode is currently set in the configuration.
 */
private fun getConfigurationNightMode(): Boolean {
    // Reads the system resources, not the activity's, so per-activity night mode overrides do not
    // affect the result.
    return (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
