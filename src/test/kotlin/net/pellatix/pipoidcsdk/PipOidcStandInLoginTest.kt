/*
 * Runs the SDK's login, refresh, logout, single sign-on and client id migration against a local
 * HTTP server that is started before each test and stopped after it. init points PipOidc at that
 * server's port and builds a FragmentActivity. logIn then plays the browser: it takes the login
 * URL from the activity the SDK started, fetches it without following redirects and hands the
 * Location header back as the callback deeplink. Tokens are read through the SDK's own storage
 * repository, and expire puts an already expired JWT into storage to force the refresh path.
 */
package net.pellatix.pipoidcsdk

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.ui.Appearance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The login SDK as the app drives it, against the stand-in sign-in service on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class PipOidcStandInLoginTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer()
    private lateinit var activity: FragmentActivity
    private var port = 0
    /**
     * A getter, so each read loads whatever is persisted at that moment, and gives null once the
     * tokens are cleared.
     */
    private val tokens get() = PipOidc.pipOidcTokensStorageRepository.load()

    @Before
    fun init() {
        port = server.start(0)
        PipOidc.init({
            clientId = "edition"
            countryCode = "NL"
            baseUrl = "http://127.0.0.1:$port/"
            appSiteName = "Edition"
            appSiteLogo = 1
            appSiteLogoDark = 2
        }, context)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    /** The custom tab opens the SDK's login URL; the sign-in page sends it back to the app with a code. */
    private fun logIn(): Pair<LoginResult, Uri> {
        val results = mutableListOf<LoginResult>()
        runBlocking { PipOidc.showLoginCustomTab(activity, RequestInfo.Interactive(Appearance.LIGHT)) { results += it } }
        // The SDK starts an activity carrying the login URL in its loginUrl extra, which
        // Robolectric records instead of opening a tab.
        val loginUrl = shadowOf(activity).nextStartedActivity.getSerializableExtra("loginUrl") as URL
        // With redirects not followed, the server's redirect stays visible, and its Location
        // header is the callback URI carrying the code.
        val browser = (loginUrl.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val callback = Uri.parse(browser.getHeaderField("Location"))
        PipOidc.onCustomTabCallbackDeeplink(callback)
        return results.single() to callback
    }

    private fun expire(refreshToken: String) {
        // A JWT for the same reader that expired a minute ago, signed with a fixed key and stored
        // in both token slots beside the given refresh token, so the next getValidSession has to
        // refresh.
        val expired = SignedJWT(
            JWSHeader(JWSAlgorithm.HS256),
            JWTClaimsSet.Builder().subject("reader-1").claim("email", "lezer@edition.example").claim("email_verified", true)
                .expirationTime(Date(System.currentTimeMillis() - 60_000)).build(),
        ).apply { sign(MACSigner(ByteArray(32) { 7 })) }.serialize()
        PipOidc.pipOidcTokensStorageRepository.persist(expired, refreshToken, expired)
    }

    @Test
    fun customTabLoginExchangesTheCodeForStoredTokensOfAValidSession() = runBlocking {
        val (result, callback) = logIn()

        assertTrue(result is LoginResult.Success)
        val loggedIn = PipOidc.checkSession() as CheckSessionResult.LoggedIn
        assertEquals("lezer@edition.example", loggedIn.lastKnowUserinfo.email)
        assertEquals(tokens!!.accessToken, (PipOidc.getValidSession() as ValidSessionResult.Success).accessToken)

        // A code is good for one exchange only: the token endpoint refuses it again and the session stays.
        val stored = tokens
        val replay = mutableListOf<LoginResult>()
        // Replaces the result callback so that the replayed deeplink reports into its own list.
        PipOidc.customTabsResultCallback = { replay += it }
        PipOidc.onCustomTabCallbackDeeplink(callback)
        assertTrue(replay.single() is LoginResult.Failure.TokenExchangeFailedException)
        assertEquals(stored, tokens)
    }

    @Test
    fun expiredTokensAreRefreshedAndAUsedRefreshTokenIsRefusedAndClearsThem() = runBlocking {
        logIn()
        val refreshToken = tokens!!.refreshToken
        expire(refreshToken)

        val session = PipOidc.getValidSession() as ValidSessionResult.Success
        assertEquals(session.accessToken, tokens!!.accessToken)
        // The refresh rotated the refresh token, so the one read before it is now used up.
        assertNotEquals(refreshToken, tokens!!.refreshToken)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)

        // Putting the used refresh token back makes the next refresh fail; the SDK then answers
        // NotLoggedIn and clears the stored tokens.
        expire(refreshToken)
        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Failure.NotLoggedIn)
        assertNull(tokens)
    }

    @Test
    fun logoutTheServerAcceptsClearsTheTokensAndEndsTheSession() {
        logIn()
        val refreshToken = tokens!!.refreshToken
        var result: LogoutResult? = null

        PipOidc.logout(activity, { result = it }, Appearance.DEFAULT)
        // The logout result comes back through the main looper, which is idled in 10 ms steps for
        // at most five seconds.
        val end = System.currentTimeMillis() + 5_000
        while (result == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) }

        assertEquals(LogoutResult.Success.Ok, result)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
        // Storing the old refresh token again shows that the server refuses it after logout, so
        // nothing can be renewed.
        expire(refreshToken)
        assertTrue(runBlocking { PipOidc.getValidSession() } is ValidSessionResult.Failure.NotLoggedIn)
    }

    @Test
    fun aLiveSsoSessionLogsInWithoutInteraction() = runBlocking {
        logIn()
        // Clears only the stored tokens, so checkSso does not stop at ALREADY_LOGGED_IN and finds
        // the session from logIn.
        PipOidc.pipOidcTokensStorageRepository.clear()

        val detected = PipOidc.checkSso() as SessionsDetected.OneSessionDetected

        assertEquals("lezer@edition.example", detected.session.email)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun theSessionDialogOffersOnlyTheSessionsStillLive() = runBlocking {
        logIn()
        logIn()
        // A third session, saved only locally, for which the server holds no live session, so
        // checkSso must drop it.
        PipOidc.ssoSessionRepository.save(SsoSession(PipSession("ended", "oud@edition.example"), mutableListOf("other.app")))
        PipOidc.pipOidcTokensStorageRepository.clear()

        val detected = PipOidc.checkSso() as SessionsDetected.MultipleSessionsDetected

        assertEquals(2, detected.detectedSessions.size)
        assertTrue(detected.detectedSessions.none { it.sessionId == "ended" })
    }

    @Test
    fun tokensOfTheOldClientIdAreExchangedForTokensOfTheNewOne() = runBlocking {
        logIn()
        val old = tokens!!
        // Re-initialising with oldClientId makes getValidSession trade the stored tokens of the
        // old client for new ones, which it then persists.
        PipOidc.init({
            clientId = "edition-2"
            oldClientId = "edition"
            countryCode = "NL"
            baseUrl = "http://127.0.0.1:$port/"
        }, context)

        val session = PipOidc.getValidSession() as ValidSessionResult.Success

        assertNotEquals(old.accessToken, session.accessToken)
        assertEquals(tokens!!.accessToken, session.accessToken)
    }
}
