/*
 * Builds two SDK settings with the same brand and the same isLoggedIn lambda, differing only in
 * two separate anonymous TrackingProperties objects, and checks that the two settings are not
 * equal.
 */
package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings.TrackingSettings
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The SDK's install settings as the app builds them. */
class AmaliaSdkSettingsTest {

    @Test
    fun settingsWithOtherTrackingPropertiesAreOtherSettings() {
        val isLoggedIn = { false }
        fun settings(properties: TrackingSettings.TrackingProperties) =
            AmaliaSdkSettings.Builder("brand").apply { tracking = TrackingSettings(properties, isLoggedIn) }.build()

        assertNotEquals(settings(object : TrackingSettings.TrackingProperties() {}), settings(object : TrackingSettings.TrackingProperties() {}))
    }
}
