/*
 * Robolectric tests of how `ConsentRepository` and `ConsentProviderImpl` keep consent in the
 * default SharedPreferences. Saving replaces the `IABTCF_` and `dpg-pg-backend-` keys while other
 * keys stay. A save without storage data keeps the old keys. An SDK reset clears consent and its
 * id. Custom permissions and tracking consents are read back from stored strings.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the gate stores consent in the default preferences that the app and ad SDKs read. */
@RunWith(RobolectricTestRunner::class)
class ConsentRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val repository = ConsentRepository(context, MetricsService(MetricsClient("edition")))

    @Test
    fun newConsentReplacesTheOldIabAndBackendKeysButKeepsTheAppsOwn() {
        // `commit()` writes synchronously, so these keys are in place before `saveConsent` runs.
        prefs.edit().putString("IABTCF_Old", "x").putString("dpg-pg-backend-old", "x").putString("app-setting", "kept").commit()

        // An expiry one minute ahead makes `isExpired` false. The `1L` for `gdprApplies` is read
        // back with `getInt` below, so it has to end up stored as an Int.
        val info = repository.saveConsent(
            ConsentForStorage(true, mapOf("IABTCF_gdprApplies" to 1L, "dpg-pg-backend-is-authenticated-consent" to "true")),
            Date(System.currentTimeMillis() + 60_000),
        )!!

        assertFalse(prefs.contains("IABTCF_Old") || prefs.contains("dpg-pg-backend-old"))
        assertEquals("kept", prefs.getString("app-setting", null))
        assertEquals(1, prefs.getInt("IABTCF_gdprApplies", 0))
        assertTrue(info.hasValidConsent && info.isAuthenticated && !info.isExpired)
    }

    @Test
    fun consentWithoutStorageDataLeavesTheStoredKeys() {
        prefs.edit().putString("IABTCF_TCString", "tc").commit()

        // The expiry is one minute in the past, so the cache info saved here reports `isExpired`
        // even though the storage map is null.
        repository.saveConsent(ConsentForStorage(true, null), Date(System.currentTimeMillis() - 60_000))

        assertEquals("tc", prefs.getString("IABTCF_TCString", null))
        assertTrue(repository.fetchConsentCacheInfo()!!.isExpired)
    }

    @Test
    fun resetRemovesConsentAndIdButNotTheAppsKeys() {
        repository.setConsentId("id-1")
        repository.saveConsent(ConsentForStorage.createMinimalConsent(), Date())
        prefs.edit().putString("app-setting", "kept").commit()

        // Reset goes through the SDK entry point rather than the repository, yet the same
        // preferences are what get checked.
        PrivacyGateSdk.resetSdkForTesting(context)

        assertNull(repository.getConsentId())
        assertNull(repository.fetchConsentCacheInfo())
        // Comparing the exact key set shows that every key written by `setConsentId` and
        // `saveConsent` is gone.
        assertEquals(setOf("app-setting"), prefs.all.keys)
    }

    @Test
    fun aPermissionIsGrantedOnlyByItsOwnName() {
        // Permissions are stored as one pipe-separated string. The second assertion shows that
        // "tracking", a suffix of a stored name, is not granted.
        prefs.edit().putString("dpg-pg-backend-custom-permissions", "cim-tracking|track-geolocation").commit()
        val consent = ConsentProviderImpl(context, ConsentIdResolver(repository, null))

        assertTrue(consent.hasCustomPermission("cim-tracking"))
        assertFalse(consent.hasCustomPermission("tracking"))
    }

    @Test
    fun unreadableTrackingConsentsGiveAnEmptyMap() {
        prefs.edit().putString("dpg-pg-backend-tracking-consents", "{not json").commit()

        assertEquals(emptyMap<String, Boolean>(), ConsentProviderImpl(context, ConsentIdResolver(repository, null)).trackingConsents)
    }
}
