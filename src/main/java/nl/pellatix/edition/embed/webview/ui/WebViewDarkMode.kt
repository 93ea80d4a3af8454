package nl.pellatix.edition.embed.webview.ui

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import nl.pellatix.common.extensions.isDarkModeEnabled

/**
 * Lets the web view darken the page when the app is in dark mode.
 */
@Suppress("DEPRECATION")
fun WebView.updateDarkMode() {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        WebSettingsCompat.setForceDark(
            settings,
            if (isDarkModeEnabled()) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF,
        )
    }
}
