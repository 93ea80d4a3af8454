package nl.pellatix.edition.ui.main

import nl.pellatix.edition.navigation.model.StartupDeeplink

/**
 * Records analytics for the deeplink the app was started with.
 */
interface StartupDeeplinkTrackingDelegate {
    fun trackDeeplink(deeplink: StartupDeeplink)
}
