/*
 * Builds a ConsentManagerImpl as the app's modules wire it, with analytics replaced by an object
 * that records each updateConsent call, and drives it through the debug menu's reset and through
 * refreshConsent. The manager gets a Dispatchers.Default scope, so each test first waits in
 * awaitUpdates for the recorded updates and only then reads consentId, dpgConsentString and the
 * purpose checks. The privacy SDK is built inside the Provider, with a login hook that always
 * answers PrivacyGateSdkLoginResult(null).
 */
package nl.pellatix.configuration.debug.privacy

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.consent.data.repository.ConsentConfigurationRepositoryImpl
import nl.pellatix.edition.consent.domain.usecase.GetLegacyMigrationAuthIdUseCase
import nl.pellatix.edition.domain.analytics.consent.ConsentStringVariableProvider
import nl.pellatix.edition.domain.analytics.consent.IsAnalyticsConsentGiven
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.feature.component.privacy.di.PrivacyModule
import nl.pellatix.feature.component.privacy.domain.ConsentManagerImpl
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The debug menu's consents over the app's ConsentManagerImpl and the consent gate SDK; the privacy backend is out of reach. */
@RunWith(RobolectricTestRunner::class)
class DebugConsentsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each entry is (marketing, cim) in argument order; a CopyOnWriteArrayList because
     * updateConsent may run on the manager's Default-dispatcher threads while the test thread
     * reads size and single().
     */
    private val updates = CopyOnWriteArrayList<Pair<Boolean, Boolean>>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) {
            updates += isMarketingConsentGiven to isCimConsentGiven
        }
        override fun track(data: TrackingEvent) = Unit
    }
    /**
     * Answers null for both tokens and empty strings for the user id and email address.
     */
    private val noUser = object : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId() = ""
        override fun getUserEmailAddress() = ""
    }

    /** Stands in for the app's side of the SDK contract: nobody logs in. */
    private val required = object : PrivacyGateSdkRequiredInterface {
        override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult(null)
        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
    }
    /**
     * JUnit makes a new test instance per test, so each test gets its own manager and an empty
     * updates list; the Provider lambda builds the SDK only when get() is called on it.
     */
    private val consents = ConsentManagerImpl(
        CoroutineScope(Dispatchers.Default), context, analytics, GetAccessTokenUseCase(noUser),
        Provider {
            PrivacyModule.providePrivacyGateSdk(
                context, required,
                GetLegacyMigrationAuthIdUseCase(
                    ConsentConfigurationRepositoryImpl(SharedPreferencesModule.provideDefaultSharedPreferences(context)),
                ),
            )
        },
    )

    /**
     * Polls every 10 ms for up to 5 s while fewer than count updates arrived, then asserts the
     * exact count, so a surplus also fails: with two updates recorded, awaitUpdates(1) returns at
     * once and its assert fails.
     */
    private fun awaitUpdates(count: Int) {
        val end = System.currentTimeMillis() + 5_000
        while (updates.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(count, updates.size)
    }

    @Test
    fun resettingGivesANewConsentThatReachesAnalyticsAndTheTagManager() {
        val first = consents.consentId
        // Building the manager and reading consentId alone must not have told analytics anything.
        assertTrue(updates.isEmpty())

        DebugConsentsViewModel(consents).resetConsents()

        awaitUpdates(1)
        assertNotEquals(first, consents.consentId)
        // A reset leaves both marketing and cim consent off.
        assertEquals(false to false, updates.single())
        // The Tag Manager's sources are set just after analytics is told.
        val end = System.currentTimeMillis() + 5_000
        // Polls up to 5 s until both variable providers match the manager; IsAnalyticsConsentGiven
        // yields text, so it is compared with the Boolean's string form, "true" or "false", and
        // the asserts below name whichever never matched.
        while (System.currentTimeMillis() < end &&
            (ConsentStringVariableProvider().getValue(emptyMap()) != consents.dpgConsentString ||
                IsAnalyticsConsentGiven().getValue(emptyMap()) != "${consents.isCustomPurposeAllowed(CustomPurpose.Analytics)}")
        ) Thread.sleep(10)
        assertEquals(consents.dpgConsentString, ConsentStringVariableProvider().getValue(emptyMap()))
        assertEquals("${consents.isCustomPurposeAllowed(CustomPurpose.Analytics)}", IsAnalyticsConsentGiven().getValue(emptyMap()))
    }

    @Test
    fun aRefreshWithoutTheBackendKeepsTheMinimalConsent() = runBlocking {
        val id = consents.consentId

        // refreshConsent takes an Activity; one built through setup() is passed, and the login
        // hook above ignores it.
        consents.refreshConsent(Robolectric.buildActivity(Activity::class.java).setup().get())

        // A refresh that keeps the consent still tells analytics exactly once.
        awaitUpdates(1)
        assertEquals(id, consents.consentId)
        // Without the backend only the functional and analytics purposes are listed, and marketing
        // stays disallowed.
        assertEquals("functional|analytics", consents.dpgConsentString)
        assertFalse(consents.isCustomPurposeAllowed(CustomPurpose.Marketing))
    }
}
