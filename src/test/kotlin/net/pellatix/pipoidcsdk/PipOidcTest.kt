/*
 * Checks what PipOidc's public calls report, and which stored tokens they keep or clear, when the
 * server cannot be reached or is not needed. Sessions are set up without a login by persisting
 * HMAC-signed JWTs, whose expiry is set relative to now, through the SDK's storage repository.
 * Results posted to the main looper are awaited by idling it. The custom tab, web view and dialog
 * tests inspect what Robolectric records in place of a browser. Some tests re-run init with other
 * settings, and one serves logout from its own socket.
 */
package net.pellatix.pipoidcsdk

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.net.ServerSocket
import java.net.URL
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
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

/** The login SDK as the app drives it; its server is out of reach (127.0.0.1:1), so calls to it fail at once. */
@RunWith(RobolectricTestRunner::class)
class PipOidcTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun init() {
        PipOidc.init({
            clientId = "edition"
            countryCode = "NL"
            baseUrl = "http://127.0.0.1:1/"
            appSiteName = "Edition"
            appSiteLogo = 1
            appSiteLogoDark = 2
        }, context)
    }

    /**
     * Signs the claims with HS256 and a fixed 32-byte key; a negative expiresInMillis gives a
     * token that expired that long ago.
     */
    private fun jwt(expiresInMillis: Long) = SignedJWT(
        JWSHeader(JWSAlgorithm.HS256),
        JWTClaimsSet.Builder().subject("account-1").claim("email", "reader@example.com").claim("email_verified", true)
            .expirationTime(Date(System.currentTimeMillis() + expiresInMillis)).build(),
    ).apply { sign(MACSigner(ByteArray(32) { 7 })) }.serialize()

    private fun storeTokens(expiresInMillis: Long) {
        val token = jwt(expiresInMillis)
        PipOidc.pipOidcTokensStorageRepository.persist(token, "refresh", token)
    }

    /** Runs the main looper until what was posted to it is done, as the app's main thread would. */
    private fun awaitOnMainLooper(done: () -> Boolean) {
        // Gives up after five seconds rather than hanging, so a result that never comes fails on
        // the assertion that follows.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) }
    }

    @Test
    fun customTabCallbackWithACodeExchangesItAndReportsANetworkFailureWhenTheServerIsDown() {
        val results = mutableListOf<LoginResult>()
        PipOidc.customTabsResultCallback = { results += it }

        // The first deeplink carries a code, so the SDK attempts the token exchange and fails to
        // connect; the second carries login_required as its error.
        PipOidc.onCustomTabCallbackDeeplink(Uri.parse("edition://callback?code=abc"))
        PipOidc.onCustomTabCallbackDeeplink(Uri.parse("edition://callback?error=login_required"))

        assertTrue(results[0] is LoginResult.Failure.NetworkFailure)
        assertTrue(results[1] is LoginResult.Failure.LoginRequired)
        assertNull(PipOidc.pipOidcTokensStorageRepository.load())
    }

    @Test
    fun eachLoginAsksWithItsOwnNonce() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two logins in a row on one activity; each reads the nonce query parameter from the URL
        // the SDK put in the started activity's loginUrl extra.
        val nonces = List(2) {
            PipOidc.showLoginCustomTab(activity, RequestInfo.Interactive(Appearance.LIGHT)) {}
            val loginUrl = shadowOf(activity).nextStartedActivity.getSerializableExtra("loginUrl") as URL
            Uri.parse(loginUrl.toString()).getQueryParameter("nonce")
        }

        assertNotEquals(nonces[0], nonces[1])
    }

    @Test
    fun theLoginWebViewReportsACallbackErrorInsteadOfLoadingTheCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<LoginResult>()
        val webView = PipOidc.buildLoginWebView(activity, URL("http://127.0.0.1:1/authorize"), "verifier") { results += it }

        @Suppress("DEPRECATION")
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "pipoidc://callback/edition?error=access_denied")

        assertTrue(handled)
        assertTrue(results.single() is LoginResult.Failure.UnknownException)
    }

    @Test
    fun aBrowserThatOpensNoSessionEndsTheCustomTabLoginWithAnError() {
        // The device's browser shows http pages and binds custom tabs, but refuses every new session.
        val packages = shadowOf(context.packageManager)
        val page = ComponentName("org.example.browser", "org.example.browser.Page")
        packages.addActivityIfNotPresent(page)
        packages.addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val tabs = ComponentName("org.example.browser", "org.example.browser.Tabs")
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        // Binding the custom tabs intent for that package returns the binder of RefusingTabs,
        // whose newSession answers false.
        shadowOf(context as Application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.browser"), tabs, RefusingTabs().onBind(null),
        )
        var error: Throwable? = null

        // Collected on Dispatchers.Unconfined so the flow starts at once on this thread; catch
        // records the error the flow ends with.
        val login = PipOidc.startCustomTabLogin(context, URL("http://127.0.0.1:1/authorize"), android.R.color.black)
            .catch { error = it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        // Idling the main looper delivers the service connection, after which the refused session
        // ends the flow.
        shadowOf(Looper.getMainLooper()).idle()

        login.cancel()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun storedTokensDecideTheSessionState() {
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())

        // Expiry one minute ahead gives LoggedIn with the email taken from the token's claims; one
        // minute in the past gives Expired.
        storeTokens(60_000)
        val loggedIn = PipOidc.checkSession() as CheckSessionResult.LoggedIn
        assertEquals("reader@example.com", loggedIn.lastKnowUserinfo.email)

        storeTokens(-60_000)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.Expired)
    }

    @Test
    fun unreadableStoredTokenIsClearedAndCountsAsLoggedOut() {
        // checkSession both answers LoggedOut and clears storage, so later calls do not meet the
        // broken token again.
        PipOidc.pipOidcTokensStorageRepository.persist("not-a-jwt", "refresh", "not-a-jwt")

        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
        assertNull(PipOidc.pipOidcTokensStorageRepository.load())
    }

    @Test
    fun expiredTokensThatCannotBeRefreshedAreKeptAndReportedAsNetworkFailure() = runBlocking {
        storeTokens(-60_000)

        // The refresh cannot connect, and this is reported as a network failure rather than a lost
        // session, so the tokens stay for a later retry.
        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Failure.NetworkFailure)
        assertTrue(PipOidc.pipOidcTokensStorageRepository.load() != null)
    }

    @Test
    fun validSessionWithoutRefreshNeedsNoServer() = runBlocking {
        // A token valid for another minute is handed out as it is, which is why the unreachable
        // server does not matter here.
        storeTokens(60_000)

        assertTrue(PipOidc.getValidSession() is ValidSessionResult.Success)
    }

    @Test
    fun ssoIsNotOfferedWhileLoggedInOrWithoutPopupConfig() = runBlocking {
        // Stored tokens, even expired ones, are enough for ALREADY_LOGGED_IN.
        storeTokens(-60_000)
        assertEquals(NoSessionReason.ALREADY_LOGGED_IN, (PipOidc.checkSso() as NoSessionsDetected).reason)

        PipOidc.pipOidcTokensStorageRepository.clear()
        // Re-init without appSiteName and the two logos; with no tokens stored, this missing
        // config is the reason given.
        PipOidc.init({ clientId = "edition"; countryCode = "NL"; baseUrl = "http://127.0.0.1:1/" }, context)
        assertEquals(NoSessionReason.SSO_POPUP_CONFIG_MISSING, (PipOidc.checkSso() as NoSessionsDetected).reason)
    }

    @Test
    fun multipleSessionsOpenTheMultipleSessionDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sessions = setOf(PipSession("s1", "a@example.com"), PipSession("s2", "b@example.com"))

        // Two detected sessions; the dialog is started as an activity, which Robolectric records
        // on the calling activity.
        PipOidc.showSsoSessionDialog(activity, Appearance.LIGHT, SessionsDetected.MultipleSessionsDetected(sessions)) {}

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SsoMultipleSessionDialogActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theMultipleSessionDialogReportsNoCancelWhenItIsRecreated() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sessions = setOf(PipSession("s1", "a@example.com"), PipSession("s2", "b@example.com"))
        val results = mutableListOf<SsoLoginResult>()
        PipOidc.showSsoSessionDialog(activity, Appearance.LIGHT, SessionsDetected.MultipleSessionsDetected(sessions)) { results += it }

        // An intent for the dialog with both sessions, the light appearance and the SDK's two
        // header logos.
        val intent = SsoMultipleSessionDialogActivity.createIntent(
            ArrayList(sessions), Appearance.LIGHT, R.drawable.dpg_media_account_header_logo_light,
            R.drawable.dpg_media_account_header_logo_dark, "Edition", activity,
        )

        // recreate destroys and rebuilds the dialog as a configuration change does, and the
        // callback must not take that as a cancel.
        Robolectric.buildActivity(SsoMultipleSessionDialogActivity::class.java, intent).setup().recreate()

        assertEquals(emptyList<SsoLoginResult>(), results)
    }

    @Test
    fun logoutWithoutTokensSucceedsWithoutAWarning() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: LogoutResult? = null

        // Logout reports through its callback, so the main looper is run until the callback fires.
        PipOidc.logout(activity, { result = it }, Appearance.DEFAULT)
        awaitOnMainLooper { result != null }

        assertEquals(LogoutResult.Success.NotLoggedIn, result)
        // No activity was started, so the user is shown no warning screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun logoutOnTheMainThreadLeavesItFreeWhileTheServerIsAsked() {
        // A logout server that hangs up without an answer once the main thread has gone on, or after two seconds.
        val server = ServerSocket(0)
        // Opened once the main thread is past logout; a connection that waits two full seconds
        // without it counts as asked while main waited.
        val mainGoesOn = CountDownLatch(1)
        val askedWhileMainWaited = AtomicInteger()
        thread(isDaemon = true) {
            // Accepts connections until the socket is closed, which ends the loop through the
            // exception runCatching swallows; each connection is closed without a reply.
            runCatching { while (true) server.accept().use { if (!mainGoesOn.await(2, TimeUnit.SECONDS)) askedWhileMainWaited.incrementAndGet() } }
        }
        PipOidc.init({
            clientId = "edition"
            countryCode = "NL"
            baseUrl = "http://127.0.0.1:${server.localPort}/"
            appSiteName = "Edition"
            appSiteLogo = 1
            appSiteLogoDark = 2
        }, context)
        // Valid tokens, so logout has a session to end and has to call the server.
        storeTokens(60_000)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: LogoutResult? = null

        // If logout blocked here on the request, the latch would still be closed and the server
        // would count a wait.
        PipOidc.logout(activity, { result = it }, Appearance.DEFAULT)
        mainGoesOn.countDown()
        awaitOnMainLooper { result != null }
        server.close()

        // The hang-up without an answer comes back as NetworkFailure, and the message shows the
        // actual result if it does not.
        assertTrue("$result", result is LogoutResult.Failure.NetworkFailure)
        assertEquals(0, askedWhileMainWaited.get())
    }

    @Test
    fun logoutThatCannotReachTheServerKeepsTheTokens() = runBlocking {
        storeTokens(60_000)

        // A logout the server cannot confirm leaves the local session in place.
        assertTrue(PipOidc.logoutNonInteractive() is LogoutResult.Failure.NetworkFailure)
        assertTrue(PipOidc.pipOidcTokensStorageRepository.load() != null)
    }

    @Test(expected = IllegalArgumentException::class)
    fun initRejectsALowerCaseCountryCode() {
        // Country codes must be upper case, so "nl" makes init throw IllegalArgumentException.
        PipOidc.init({ clientId = "edition"; countryCode = "nl"; baseUrl = "http://127.0.0.1:1/" }, context)
    }

    /**
     * A custom tabs service that answers only what the test needs: it refuses every new session,
     * so a login through it cannot open a tab.
     */
    private class RefusingTabs : CustomTabsService() {
        override fun newSession(sessionToken: CustomTabsSessionToken) = false
        override fun warmup(flags: Long) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = false
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }
}
