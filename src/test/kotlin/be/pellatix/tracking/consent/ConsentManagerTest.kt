/*
 * Drives ConsentManager with stored TrackingConsent values and with a fake ConsentProvider, then
 * reads isSnowplowAllowed and consentContext. consent(all) sets all eleven positional flags to one
 * value while the named purposes stay fixed. A single copy() can then flip one flag to build a
 * partial case.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.base.model.TrackingConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Whether Snowplow may track the user identifiably, and the consent context sent with events. */
class ConsentManagerTest {
    private fun consent(all: Boolean) = TrackingConsent(all, all, all, all, all, all, all, all, all, all, all,
        analytics = true, deviceLocation = false, functional = true, marketing = false,
        nonPersonalisedAds = false, personalisation = false, targetedAdvertising = false)

    private fun provider(snowplow: Boolean) = object : ConsentProvider {
        override val dpgConsentString = ""
        override val dpgAdvertisingConsentString = ""
        override val tcString = ""
        override val consentId = "id"
        override fun isCustomPurposeAllowed(purpose: String) = false
        // Only the identifiable-snowplow permission can be granted, and only when snowplow is
        // true.
        override fun hasCustomPermission(permission: String) = snowplow && permission == "identifiable-snowplow"
        override val trackingConsents = mapOf("analytics" to true)
    }

    @Test
    fun storedConsentAllowsSnowplowOnlyWhenEveryPurposeIsGiven() {
        // Built with a null argument and given no consent yet, the manager must start with
        // Snowplow disallowed.
        val manager = ConsentManager(null)
        assertFalse(manager.isSnowplowAllowed)

        manager.setConsent(consent(all = false).copy(storeAndOrAccessInfoAllowed = true))
        assertFalse(manager.isSnowplowAllowed)

        manager.setConsent(consent(all = true))
        assertTrue(manager.isSnowplowAllowed)
        assertEquals(true, manager.consentContext["advertising10"])
    }

    @Test
    fun theGatesConsentProviderWinsOverStoredConsent() {
        val manager = ConsentManager(null)
        manager.setConsent(consent(all = true))

        // The provider denies identifiable Snowplow, so the stored full consent no longer counts.
        // The context must become exactly the provider's trackingConsents map.
        manager.setProvider(provider(snowplow = false))

        assertFalse(manager.isSnowplowAllowed)
        assertEquals(mapOf("analytics" to true), manager.consentContext)
    }
}
