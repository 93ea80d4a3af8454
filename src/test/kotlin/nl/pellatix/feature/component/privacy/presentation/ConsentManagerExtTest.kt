/*
 * Pushes a fake ConsentManager's consents into the GTM variable providers through
 * updateGTMConsent, then reads each one back as the string "true" or "false", or as the raw
 * consent string. The providers are created fresh after the update and still return the pushed
 * values, so that state lives outside the provider instances. The update therefore has to run
 * before any read.
 */
package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.Consent
import nl.pellatix.edition.domain.analytics.consent.ConsentStringVariableProvider
import nl.pellatix.edition.domain.analytics.consent.IsAnalyticsConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsFunctionalConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose1ConsentGiven
import nl.pellatix.edition.domain.analytics.consent.IsIABPurpose9ConsentGiven
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentManagerExtTest {
    private val consentManager = object : ConsentManager {
        // Reading consent throws, so the test fails if updateGTMConsent touches it instead of the
        // plain fields.
        override val consent: Consent get() = throw UnsupportedOperationException()
        override val consentId = "id"
        override val dpgConsentString = "dpg-consent"
        override val tcString = "tc"
        override val libraryVersion = "1"
        // Only the Analytics purpose is allowed, which is why the analytics variable reads "true"
        // and the functional one reads "false".
        override fun isCustomPurposeAllowed(purpose: CustomPurpose) = purpose == CustomPurpose.Analytics
        // advertising1 = true is the only tracking consent, and the purpose 1 variable reads it as
        // "true".
        override fun getTrackingConsents() = mapOf("advertising1" to true)
        override suspend fun refreshConsent(activity: Activity) = Unit
        override suspend fun resurfaceConsent(activity: Activity) = Unit
        override fun resetForTesting() = Unit
    }

    @Test
    fun gtmVariablesReadTheConsentsOfTheManager() {
        consentManager.updateGTMConsent()

        assertEquals("dpg-consent", ConsentStringVariableProvider().getValue(emptyMap()))
        assertEquals("true", IsAnalyticsConsentGiven().getValue(emptyMap()))
        assertEquals("false", IsFunctionalConsentGiven().getValue(emptyMap()))
        assertEquals("true", IsIABPurpose1ConsentGiven().getValue(emptyMap()))
        // No "advertising9" entry in the tracking consents: reported as not given.
        assertEquals("false", IsIABPurpose9ConsentGiven().getValue(emptyMap()))
    }
}
