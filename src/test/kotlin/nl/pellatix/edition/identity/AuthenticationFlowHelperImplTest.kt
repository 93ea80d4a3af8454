/*
 * Runs AuthenticationFlowHelperImpl with the PipOidc login SDK under Robolectric. A login is
 * completed the way the SDK's login page would complete it: tokens are written into the SDK's
 * token storage, then its result callback is called. tokensOfUser writes HS256-signed JWTs whose
 * userinfo token names user-1. awaitState polls loggedInStateFlow for up to five seconds, because
 * the helper's coroutine scope runs on Dispatchers.Default. Three cases are covered: a full login
 * followed by a logout that is not confirmed, an expired session still counting as logged in, and
 * unreadable tokens being dropped from storage.
 */
package nl.pellatix.edition.identity

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import dagger.Lazy
import java.net.URL
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.Userinfo
import nl.pellatix.common.resource.AndroidResourceProviderImpl
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.data.repository.AuthRepositoryImpl
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.LoggedInState
import nl.pellatix.edition.identity.repositories.impl.AuthenticationFlowHelperImpl
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login SDK's own classes; its login server (login.edition.example) is out of reach, as in every run here. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationFlowHelperImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Analytics calls from the helper are dropped; the tests do not check them.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }
    /**
     * dagger.Lazy hands the dispatcher to AuthAnalyticsDelegate only when it first asks for it.
     */
    private val auth = AuthenticationFlowHelperImpl(
        CoroutineScope(Dispatchers.Default), context, DpgBrandModule().providesDpgBrand(),
        AuthAnalyticsDelegate(Lazy { analytics }), AndroidResourceProviderImpl(context),
    )
    /**
     * setup() takes the activity through create, start and resume, so login can start the SDK's
     * login page from it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds a compact JWS: the given claims plus the expiry, signed with HMAC-SHA256 and
     * serialized as header, payload and signature joined by dots.
     */
    private fun token(expires: Date, vararg claims: Pair<String, Any>): String {
        val set = JWTClaimsSet.Builder().expirationTime(expires)
        claims.forEach { (name, value) -> set.claim(name, value) }
        return SignedJWT(JWSHeader(JWSAlgorithm.HS256), set.build()).apply { sign(MACSigner(ByteArray(32))) }.serialize()
    }

    /** What the SDK keeps once its login page has handed back the tokens of user-1. */
    private fun tokensOfUser(expires: Date) {
        val userinfo = token(expires, "sub" to "user-1", "email" to "lezer@edition.example", "email_verified" to true)
        // The access token carries only the expiry; the userinfo token carries the user's id,
        // email and verified flag.
        PipOidc.pipOidcTokensStorageRepository.persist(token(expires), "refresh", userinfo)
    }

    private fun awaitState(expected: Class<*>) {
        val end = System.currentTimeMillis() + 5_000
        // Checks every 10 ms for up to 5 seconds; if the state never matches, the assertion
        // message shows the last state seen.
        while (!expected.isInstance(auth.loggedInStateFlow.value) && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("${auth.loggedInStateFlow.value}", expected.isInstance(auth.loggedInStateFlow.value))
    }

    @Test
    fun aLoginThroughTheSdkLogsTheUserInAndALogoutTheServerDoesNotConfirmKeepsTheSession() = runBlocking {
        assertFalse(IsLoggedInUseCase(auth)())
        assertEquals(LoggedInState.Anonymous, auth.loggedInStateFlow.value)

        auth.login(activity, LoginMedium.OTHER)

        // The SDK opens its login page as an activity; the test only reads the started intent and
        // never runs that activity.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(PipLoginActivity::class.java.name, page.component!!.className)
        val url = (page.getSerializableExtra("loginUrl") as URL).toString()
        // The login URL must point at the login host and carry the login medium's value as the
        // dpg_medium parameter.
        assertTrue(url, url.startsWith("https://login.edition.example/") && url.contains("dpg_medium=${LoginMedium.OTHER.value}"))

        // The tokens stay valid for one hour (3,600,000 ms) from now.
        tokensOfUser(Date(System.currentTimeMillis() + 3_600_000))
        val stored = PipOidc.pipOidcTokensStorageRepository.load()!!
        val user = Userinfo("user-1", "lezer@edition.example", true, null, null, null, null, null, null, null)
        // Calls the SDK's result callback with the stored tokens, as its login page does on
        // success.
        PipOidc.customTabsResultCallback(LoginResult.Success(stored.accessToken, stored.userinfoToken, user))
        awaitState(LoggedInState.LoggedIn::class.java)
        assertTrue(IsLoggedInUseCase(auth)())
        // AuthRepositoryImpl takes no arguments, yet after this login it reports user-1 and the
        // stored access token.
        assertEquals("user-1", GetUserIdUseCase(AuthRepositoryImpl())())
        assertEquals(stored.accessToken, GetAccessTokenUseCase(AuthRepositoryImpl())())

        // The login server can't be reached: it confirms no logout, so the session stays.
        auth.logoutNoDialog()
        awaitState(LoggedInState.LoggedIn::class.java)
        assertTrue(auth.isLoggedIn())
    }

    @Test
    fun anExpiredSessionStillCountsAsLoggedInWithTheLastKnownUser() {
        // The tokens expired 60 seconds ago.
        tokensOfUser(Date(System.currentTimeMillis() - 60_000))

        assertTrue(auth.isLoggedIn())
        // isLoggedIn stays true while the state is Expired rather than Anonymous, and the user id
        // is still read from the expired tokens.
        assertTrue(auth.loggedInStateFlow.value is LoggedInState.Expired)
        assertEquals("user-1", GetUserIdUseCase(AuthRepositoryImpl())())
    }

    @Test
    fun aTokenThatIsNoTokenIsDroppedAndTheUserIsLoggedOut() {
        // Puts strings that are not JWTs into the SDK's token storage.
        PipOidc.pipOidcTokensStorageRepository.persist("not-a-token", "refresh", "not-a-token")

        assertFalse(auth.isLoggedIn())
        // Asking isLoggedIn removes the unreadable tokens, so load returns null afterwards.
        assertNull(PipOidc.pipOidcTokensStorageRepository.load())
        assertEquals("", GetUserIdUseCase(AuthRepositoryImpl())())
    }
}
