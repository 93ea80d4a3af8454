package nl.pellatix.edition.navigation

import android.net.Uri
import nl.pellatix.edition.navigation.model.Deeplink

interface DeeplinkDestinationConverter {
    fun toDeeplink(uri: Uri): Deeplink

    /**
     * Returns null when a deeplink maps to no known destination; the Uri overload converts first
     * and shares that result.
     */
    fun toDestination(deeplink: Deeplink): Router.Destination?
    fun toDestination(uri: Uri): Router.Destination? = toDestination(toDeeplink(uri))
}
