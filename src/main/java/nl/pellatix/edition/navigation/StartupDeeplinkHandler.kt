package nl.pellatix.edition.navigation

import android.content.Intent
import nl.pellatix.edition.navigation.model.StartupDeeplink

/**
 * Finds the deeplink an app start was made for: an app link, a dynamic link or a push notification.
 */
interface StartupDeeplinkHandler {
    /**
     * Null when the intent carries no deeplink.
     */
    suspend fun getDeeplink(intent: Intent): StartupDeeplink?
}
