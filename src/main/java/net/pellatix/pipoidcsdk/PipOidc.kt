package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.AccessTokenState
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.TokensResult
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

object PipOidc {
    /* Global singletons within the library */
    private val tokenRefreshLock = Mutex() // serializes access to the stored tokens
    lateinit var ssoSessionRepository: SsoSessionRepository
    private lateinit var ssoSessionService: SsoSessionService
    lateinit var pipOidcTokensStorageRepository: PipOidcTokensStorageRepository
    private var oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository? = null
    private lateinit var ssoBackoffManager: SsoBackoffManager
    private lateinit var appSetIdProvider: AppSetIdProvider
    lateinit var analyticsService: AnalyticsService

    /* Variables owned by the library */
    private var clientId: String = ""
    private var oldClientId: String? = null
    private var countryCode: String = ""
    private var baseUrl: String = ""
    private var appSiteName: String = ""

    @DrawableRes
    private var appSiteLogo: Int? = null

    @DrawableRes
    private var appSiteLogoDark: Int? = null

    /* Components */
    internal lateinit var oidcService: OidcService

    // OIDC web view
    internal lateinit var oidcWebViewBuilder: OidcWebViewBuilder

    // Custom Tab or other for native login
    private var pkceCustomTab = PkceData()

    // Lateinit callbacks triggered by activity results
    lateinit var logoutResultCallback: ((LogoutResult) -> Unit)
    private lateinit var ssoSessionDialogResultCallback: ((SsoLoginResult) -> Unit)
    lateinit var customTabsResultCallback: ((LoginResult) -> Unit)

    /**
     * Validation runs before any state is assigned, so a failed `require` leaves a previous
     * configuration untouched. Once `clientId` is assigned, later calls see the library as
     * initialised.
     */
    @Throws(IllegalArgumentException::class)
    fun init(init: Builder.() -> Unit, context: Context) {
        with(Builder().apply(init)) {
            require(baseUrl.isNotBlank()) { "'baseURL' cannot be empty" }
            require(clientId.isNotBlank()) { "A valid 'clientId' is required" }
            // Only the exact uppercase values "BE" or "NL" pass. "nl" and "NLD" are rejected.
            require(countryCode.matches(Regex("^(BE|NL)$"))) {
                "A valid 'countryCode' NL or BE is required"
            }
            this@PipOidc.clientId = clientId
            this@PipOidc.oldClientId = oldClientId
            this@PipOidc.countryCode = countryCode
            this@PipOidc.baseUrl = baseUrl
            this@PipOidc.appSiteName = appSiteName
            this@PipOidc.appSiteLogo = appSiteLogo
            this@PipOidc.appSiteLogoDark = appSiteLogoDark

            analyticsService = AnalyticsService(analyticsDelegate)
            appSetIdProvider = AppSetIdProvider(context)

            // This uses the validated country code already copied into the object, not the
            // builder's field.
            ssoSessionRepository = SsoSessionRepository(context, this@PipOidc.countryCode)
            ssoSessionService = SsoSessionService(
                ssoSessionRepository = ssoSessionRepository,
                ssoAppName = context.applicationInfo.packageName
            )
            ssoBackoffManager = SsoBackoffManager(context)
            // The repository is built twice for the same `clientId`, and the second assignment is
            // the one kept.
            pipOidcTokensStorageRepository =
                PipOidcTokensStorageRepository(context, this@PipOidc.clientId)

            this@PipOidc.pipOidcTokensStorageRepository =
                PipOidcTokensStorageRepository(context, this@PipOidc.clientId)
            // A store for the old client id exists only when `oldClientId` is provided.
            // `OidcService` receives null otherwise.
            this@PipOidc.oldClientIdPipOidcTokensStorageRepository = oldClientId?.let {
                PipOidcTokensStorageRepository(context, it)
            }

            // init the actual tools
            val oidcRestClient =
                OidcRestClient(baseUrl = this@PipOidc.baseUrl, clientId = this@PipOidc.clientId)
            oidcService = OidcService(
                clientId = this@PipOidc.clientId,
                oidcClient = oidcRestClient,
                ssoSessionService = ssoSessionService,
                ssoBackoffManager = ssoBackoffManager,
                analyticsService = analyticsService,
                pipOidcTokensStorageRepository = pipOidcTokensStorageRepository,
                oldClientIdPipOidcTokensStorageRepository = oldClientIdPipOidcTokensStorageRepository
            )
            oidcWebViewBuilder = OidcWebViewBuilder(
                analyticsDelegate = analyticsDelegate,
                oidcService = oidcService,
                clientId = this@PipOidc.clientId
            )
        }
    }

    internal fun buildLoginWebView(
        activity: Activity,
        loginUrl: URL,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): WebView {
        return oidcWebViewBuilder.createWebView(
            activity = activity,
            url = loginUrl,
            codeVerifier = codeVerifier,
            resultCallback = resultCallback
        )
    }

    @Throws(IllegalStateException::class)
    suspend fun logoutNonInteractive(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult = withContext(coroutineContext) {
        val result = logoutSession()
        if (result is LogoutResult.Success) {
            // The analytics event is published only on a successful logout. Failed or canceled
            // logouts are not reported.
            analyticsService.publishLogoutSuccessEvent(clientId)
        }
        result
    }

    @Throws(IllegalStateException::class)
    fun logout(activity: Activity, resultCallback: (LogoutResult) -> Unit, appearance: Appearance) {
        checkInitWasCalledOrThrowException()
        if (!isSsoPopupConfigured()) {
            throw IllegalStateException("You need to provide site name and logos before calling this method")
        }

        logoutResultCallback = resultCallback
        // The token read, the session lookup and the network logout run on the IO dispatcher while
        // the calling thread goes on; the dialog is started, or the result reported, on the main
        // thread once the warning decision is known.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val needToShowWarn: Boolean = needToShowPreLogoutWarn()
            if (needToShowWarn) {
                val intent = SsoLogoutWarningDialogActivity.createIntent(
                    context = activity,
                    appearance = appearance,
                    appSiteName = appSiteName,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark
                )
                activity.startActivity(intent)
            } else {
                resultCallback.invoke(logoutNonInteractive())
            }
        }
    }

    internal suspend fun logoutHandler(doLogout: Boolean) {
        // The callback is set only by `logout`. Reaching this without it logs an error and does
        // nothing.
        if (!::logoutResultCallback.isInitialized) {
            Log.e("PIPOIDC_MODULE", "No callback set for logout")
            return
        }
        if (doLogout) {
            run {
                val result = logoutSession()
                logoutResultCallback(result)
                if (result is LogoutResult.Success) {
                    analyticsService.publishLogoutSuccessEvent(clientId)
                }
            }
        } else {
            // Declining the warning still reports back, as `CanceledByUser`, so the caller always
            // gets exactly one result.
            logoutResultCallback(LogoutResult.CanceledByUser)
        }
    }

    private suspend fun logoutSession(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            // Logout takes the same lock as token refresh and session reads. This keeps a
            // concurrent refresh from writing tokens back after they were cleared.
            tokenRefreshLock.lock()
            try {
                oidcService.logout()
            } finally {
                tokenRefreshLock.unlock()
            }
        }

    private suspend fun needToShowPreLogoutWarn(): Boolean {
        val currentPipSession = withContext(Dispatchers.IO) {
            // The lock is held across both the token read and the session lookup. Both therefore
            // see the same token state.
            tokenRefreshLock.lock()
            try {
                // A failed or non-success token result becomes null. The session lookup then runs
                // without an access token rather than being skipped.
                val tokenResult = oidcService.getValidTokens() as? TokensResult.Success
                ssoSessionService.getCurrentSession(tokenResult?.accessToken)
            } finally {
                tokenRefreshLock.unlock()
            }
        }
        if (currentPipSession == null) return false
        // The warning is shown only when the current session is shared by at least two
        // applications. A session with 0 or 1 application logs out without asking.
        return currentPipSession.applications.size >= 2
    }

    /*
        CUSTOM TABS
     */

    @Throws(IllegalStateException::class)
    suspend fun showLoginCustomTab(
        activity: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        resultCallback: (LoginResult) -> Unit
    ) = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        // The callback is stored before the activity starts because the result arrives later,
        // through `onCustomTabCallbackDeeplink` or `onCustomTabLoginResult`.
        customTabsResultCallback = resultCallback
        pkceCustomTab = PkceData()
        val authUrl = createAuthUrlBuilder(
            requestInfo = requestInfo,
            codeChallenge = pkceCustomTab.challenge,
            sdkLoginType = PipParameters.SdkLoginType.CUSTOM_TAB
        ).build()

        val intent = PipLoginActivity.createIntent(
            context = activity,
            appearance = requestInfo.appearance!!,
            loginUrl = authUrl,
            codeVerifier = pkceCustomTab.verifier
        )
        activity.startActivity(intent)
    }

    internal fun startCustomTabLogin(context: Context, loginUrl: URL, @ColorRes themeColor: Int): Flow<ChromeTabResult> {
        return ChromeTabFlow(context, loginUrl, themeColor).customTabsSessionFlow()
    }

    internal fun onCustomTabLoginResult(result: LoginResult) {
        customTabsResultCallback(result)
    }

    private fun createAuthUrlBuilder(
        requestInfo: RequestInfo,
        codeChallenge: String,
        sdkLoginType: PipParameters.SdkLoginType
    ): AuthorizeUrlBuilder =
        AuthorizeUrlBuilder(
            baseUrl = baseUrl,
            clientId = clientId,
            codeChallenge = codeChallenge,
            sdkLoginType = sdkLoginType,
            appSetIdProvider = appSetIdProvider
        ).apply {
            requestInfo.appearance?.let {
                appearance(it)
            }
            requestInfo.additionalQueryParameters?.also {
                additionalQueryParameters(it)
            }
        }

    @WorkerThread
    internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
        if (!::customTabsResultCallback.isInitialized) {
            Log.e("PIPOIDC_MODULE", "No callback set for custom tab login")
            return
        }

        // If the callback provided an authorization code, exchange it for tokens.
        callbackUri.getQueryParameter("code")?.also { code ->
            val redirectUri = callbackUri.toString().split("?").first()
            val exchangeResult = oidcService.exchangeCodeForTokens(
                code = code,
                codeVerifier = pkceCustomTab.verifier,
                redirectUri = redirectUri
            )
            when (exchangeResult) {
                is CodeExchangeResult.Success -> {
                    customTabsResultCallback(
                        LoginResult.Success(
                            accessToken = exchangeResult.accessToken,
                            userinfoToken = exchangeResult.userinfoToken,
                            userinfo = exchangeResult.userinfo
                        )
                    )
                }
                is CodeExchangeResult.Failure.NetworkFailure -> {
                    customTabsResultCallback(LoginResult.Failure.NetworkFailure(exception = exchangeResult.exception))
                }
                is CodeExchangeResult.Failure.UnknownException -> {
                    customTabsResultCallback(
                        LoginResult.Failure.TokenExchangeFailedException(
                            exchangeResult.message,
                            exchangeResult.exception
                        )
                    )
                }
            }
        }
        // If the callback provided an error, then handle this error.
        callbackUri.getQueryParameter("error")?.also { error ->
            if (error == "login_required") {
                customTabsResultCallback(LoginResult.Failure.LoginRequired(message = error))
            } else {
                val errorDescription = callbackUri.getQueryParameter("error_description")
                customTabsResultCallback(
                    LoginResult.Failure.UnknownException(
                        "Unexpected exception on custom tab callback:" + error + " : " + errorDescription,
                        null
                    )
                )
            }
        }
    }

    /*
        MANAGE SESSION AND TOKENS
     */

    @Throws(IllegalStateException::class)
    suspend fun getValidSession(coroutineContext: CoroutineContext = Dispatchers.IO): ValidSessionResult = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        // Getting a valid session can refresh and store tokens, so it is serialized with logout
        // and other refreshes through the shared lock.
        tokenRefreshLock.lock()
        try {
            oidcService.getValidSessionInfo()
        } finally {
            tokenRefreshLock.unlock()
        }
    }

    fun checkSession(): CheckSessionResult {
        checkInitWasCalledOrThrowException()
        return when (val state = oidcService.getAccessTokenState()) {
            is AccessTokenState.Valid -> CheckSessionResult.LoggedIn(state.lastKnownUserinfo)
            is AccessTokenState.Expired -> CheckSessionResult.Expired(
                state.expiredSince,
                state.lastKnowUserinfo
            )
            is AccessTokenState.NoAccessToken -> CheckSessionResult.LoggedOut
        }
    }

    @Throws(IllegalStateException::class)
    suspend fun checkSso(coroutineContext: CoroutineContext = Dispatchers.IO): CheckSsoResult = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()

        val sessionInfo = checkSession()
        // An expired session counts as logged in, so SSO is never offered while any access token,
        // even a stale one, is still stored.
        if (sessionInfo is CheckSessionResult.LoggedIn || sessionInfo is CheckSessionResult.Expired) {
            return@withContext NoSessionsDetected(
                NoSessionReason.ALREADY_LOGGED_IN
            )
        }

        // The checks run cheapest first: local session state, then the stored backoff, then the
        // popup config. Only after all three pass does the SSO lookup, which may hit the network,
        // begin.
        if (!ssoBackoffManager.isSsoAllowed()) {
            return@withContext NoSessionsDetected(
                NoSessionReason.SSO_BACKOFF_ACTIVE
            )
        }

        if (!isSsoPopupConfigured()) {
            return@withContext NoSessionsDetected(
                NoSessionReason.SSO_POPUP_CONFIG_MISSING
            )
        }

        val sessions = ssoSessionService.listPipSessions()
        val activeSessionsInBrowser = oidcService.getActiveSessions(sessions.toList())

        // The sessions still active in the browser pick the branch and are the session objects
        // used for login and for the multiple-session dialog.
        return@withContext when (activeSessionsInBrowser.size) {
            0 -> NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
            1 -> {
                // `activeSessionsInBrowser.first()` cannot throw here, because it holds exactly
                // one entry.
                val ssoSession = activeSessionsInBrowser.first()
                // Start non-interactive login before showing the SSO dialog
                val loginResult = oidcService.loginPipSession(ssoSession)
                if (loginResult is SsoLoginResult.Success) {
                    // Only if login was successful, show SSO dialog.
                    SessionsDetected.OneSessionDetected(ssoSession, loginResult)
                } else {
                    // If login failed, do not show the SSO dialog.
                    NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED)
                }
            }
            else -> SessionsDetected.MultipleSessionsDetected(activeSessionsInBrowser.toSet())
        }
    }

    @Throws(IllegalStateException::class)
    fun showSsoSessionDialog(
        activity: FragmentActivity,
        appearance: Appearance,
        sessionsDetected: SessionsDetected,
        resultCallback: (SsoLoginResult) -> Unit
    ) {
        checkInitWasCalledOrThrowException()
        this.ssoSessionDialogResultCallback = resultCallback

        // Only `SessionsDetected` results can be shown. The `else` branch exists because the
        // parameter type is open to other subclasses.
        when (sessionsDetected) {
            is SessionsDetected.OneSessionDetected -> {
                val intent = SsoSingleSessionDialogActivity.createIntent(
                    email = sessionsDetected.session.email,
                    loginResult = sessionsDetected.loginResult,
                    appearance = appearance,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark,
                    appSiteName = appSiteName,
                    context = activity
                )
                activity.startActivity(intent)
            }
            is SessionsDetected.MultipleSessionsDetected -> {
                val intent = SsoMultipleSessionDialogActivity.createIntent(
                    pipSessions = ArrayList(sessionsDetected.detectedSessions),
                    appearance = appearance,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark,
                    appSiteName = appSiteName,
                    context = activity
                )
                activity.startActivity(intent)
            }
            else -> throw RuntimeException("Can only show dialog if sessions are detected")
        }
    }

    internal fun handleSessionDialogResult(result: SsoLoginResult) {
        // Dialog results are dropped with a log message when `showSsoSessionDialog` was never
        // called.
        if (::ssoSessionDialogResultCallback.isInitialized) {
            ssoSessionDialogResultCallback(result)
        } else {
            Log.e(
                "PIPOIDC_MODULE",
                "handleSessionDialogResult called while handleSessionDialogResult has not been set"
            )
        }
    }

    internal suspend fun handleSessionSelected(
        selectedSession: PipSession,
        backoffSso: Boolean
    ) {
        if (backoffSso) {
            // The backoff is recorded before login, so it applies whether or not the selected
            // session logs in.
            ssoBackoffManager.setSsoBackoff()
        }
        val result = runBlocking(Dispatchers.IO) { loginSelectedSession(selectedSession) }
        // The result is dropped with a log message when `showSsoSessionDialog` was never called.
        handleSessionDialogResult(result)
    }

    private suspend fun loginSelectedSession(pipSession: PipSession): SsoLoginResult =
        withContext(Dispatchers.IO) {
            return@withContext oidcService.loginPipSession(pipSession)
        }

    @Throws(IllegalStateException::class)
    private fun checkInitWasCalledOrThrowException() {
        if (!isInitCalled()) {
            throw IllegalStateException("You need to call the 'init' method before calling this method")
        }
    }

    /**
     * Initialisation is judged by a non-blank `clientId`. `init` refuses blank ids, so this turns
     * true only after validation passes.
     */
    private fun isInitCalled(): Boolean = clientId.isNotBlank()

    /**
     * The SSO dialogs need a name and both logo variants. A missing one blocks `logout` with an
     * exception and makes `checkSso` report `SSO_POPUP_CONFIG_MISSING`.
     */
    private fun isSsoPopupConfigured(): Boolean = appSiteName.isNotBlank() && appSiteLogoDark != null && appSiteLogo != null

    data class Builder(
        var clientId: String = "",
        var countryCode: String = "",
        var baseUrl: String = "",
        var analyticsDelegate: AnalyticsDelegate? = null,
        @DrawableRes var appSiteLogo: Int? = null,
        @DrawableRes var appSiteLogoDark: Int? = null,
        var appSiteName: String = "",
        var oldClientId: String? = null
    )
}
