package nl.pellatix.edition.entertainment

import android.content.Context

/**
 * Analytics set-up for the Amalia SDK, run once right after the SDK is installed. The SDK's events
 * reach the app's analytics through AmaliaTrackingObserver, which the application registers itself,
 * so there is nothing more to set up here.
 */
object AmaliaAnalyticsConfiguration {
    fun setup(context: Context) = Unit
}
