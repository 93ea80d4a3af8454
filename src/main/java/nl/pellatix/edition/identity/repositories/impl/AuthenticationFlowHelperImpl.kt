package nl.pellatix.edition.identity.repositories.impl

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance.DARK
import net.pellatix.pipoidcsdk.ui.Appearance.LIGHT
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.fullName
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.domain.base.error
import nl.pellatix.edition.feature.identity.R
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.foundation.coroutines.Coroutines.IO
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.model.LoginMedium.SINGLE_SIGN_ON
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState
import nl.pellatix.edition.identity.domain.utils.toLoggedInState
import nl.pellatix.edition.identity.toParamsMap
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate

@Singleton
internal class AuthenticationFlowHelperImpl @Inject constructor(
    @AppScope private val appScope: CoroutineScope,
    @ApplicationContext context: Context,
    private val dpgBrand: DpgBrand,
    authAnalyticsDelegate: AuthAnalyticsDelegate,
    resourceProvider: AndroidResourceProvider,
) : AuthenticationFlowHelper {

    private val mutableLoggedInFlow: MutableStateFlow<LoggedInState> by lazy {
        // Lazy, so the SDK is first queried when a flow or notifyObservers touches it, which is
        // after the init block has configured PipOidc.
        MutableStateFlow(PipOidc.checkSession().toLoggedInState())
    }

    override val loggedInStateChangedFlow: SharedFlow<LoggedInState> by lazy {
        // distinctUntilChanged drops repeats, so subscribers only see real transitions; replay = 0
        // means a late subscriber gets no current value and must read loggedInStateFlow instead.
        mutableLoggedInFlow.buffer(
            capacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
            .distinctUntilChanged()
            .shareIn(
                scope = appScope,
                started = SharingStarted.Eagerly,
                replay = 0
            )
    }

    override val loggedInStateFlow: StateFlow<LoggedInState> by lazy {
        // Shares the same source as loggedInStateChangedFlow but keeps the latest value, seeded
        // from the source's current value so readers never see a placeholder.
        mutableLoggedInFlow.buffer(
            capacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        ).stateIn(
            scope = appScope,
            started = SharingStarted.Eagerly,
            initialValue = mutableLoggedInFlow.value
        )
    }

    /**
     * Must run before any PipOidc call; both flows are lazy so construction itself does not query
     * the session before this.
     */
    init {
        initPipSdk(context, dpgBrand, authAnalyticsDelegate, resourceProvider)
    }

    override suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity): Boolean {
        // An existing session short-circuits the SSO check and no dialog is shown.
        if (isLoggedIn()) return true

        val result = PipOidc.checkSso()
        return when (result) {
            is NoSessionsDetected -> false
            is SessionsDetected -> suspendCancellableCoroutine { continuation ->
                try {
                    PipOidc.showSsoSessionDialog(
                        activity = activity,
                        appearance = if (isDarkModeEnabled()) DARK else LIGHT,
                        sessionsDetected = result
                    ) {
                        if (it is SsoLoginResult.Success) {
                            notifyObservers()
                            continuation.safeResume(true)
                        } else if (it is SsoLoginResult.StartNewLogin) {
                            // Starting a fresh login is launched on the caller's scope so this
                            // function can return false without waiting for the login tab.
                            scope.launch { login(activity, SINGLE_SIGN_ON) }
                            continuation.safeResume(false)
                        } else {
                            continuation.safeResume(false)
                        }
                    }
                } catch (e: Exception) {
                    Tolbaaken.logger?.log(
                        throwable = e,
                        logLevel = TolbaakenLogLevel.Error,
                        message = "Something wrong with showSsoSessionDialog()",
                    )
                    continuation.safeResume(false)
                }
            }
        }
    }

    override suspend fun login(activity: Activity, loginMedium: LoginMedium) {
        // Returns once the custom tab is launched; the outcome arrives later through the callback,
        // which updates observers on success and on failure.
        PipOidc.showLoginCustomTab(
            activity = activity,
            requestInfo = RequestInfo.Interactive(
                appearance = if (isDarkModeEnabled()) DARK else LIGHT,
                queryParams = loginMedium.toParamsMap(dpgBrand)
            ),
        ) { result ->
            if (result is LoginResult.Success) {
                notifyObservers()
            } else if (result is LoginResult.Failure) {
                onLoginFailure(result)
            }
        }
    }

    /**
     * Any state other than LoggedOut counts as logged in.
     */
    override fun isLoggedIn(): Boolean = PipOidc.checkSession() != CheckSessionResult.LoggedOut

    override suspend fun logout(activity: Activity) {
        // When already logged out nothing happens, so observers are not notified.
        if (isLoggedIn()) {
            PipOidc.logout(
                activity,
                {
                    if (it is LogoutResult.Failure)
                        Tolbaaken.logger?.log(
                            message = error(it).toString(),
                            tag = "LOGOUT ERROR",
                            logLevel = TolbaakenLogLevel.Error,
                        )

                    // Observers are notified even when logout fails, so they re-read whatever
                    // session state the SDK now reports.
                    notifyObservers()
                },
                if (isDarkModeEnabled()) DARK else LIGHT
            )
        }
    }

    override suspend fun logoutNoDialog() {
        PipOidc.logoutNonInteractive()
        // Notification happens right after the non-interactive logout returns, without waiting for
        // a callback.
        notifyObservers()
    }

    private fun notifyObservers() {
        // Re-reads the session on IO and publishes it; emitting into the state flow does not
        // suspend, and equal states are dropped downstream.
        appScope.launch(IO) {
            mutableLoggedInFlow.emit(PipOidc.checkSession().toLoggedInState())
        }
    }

    // Resumes only once; later callbacks after cancellation or a previous resume are ignored.
    private fun CancellableContinuation<Boolean>.safeResume(boolean: Boolean) {
        if (isActive) resume(boolean)
    }

    private fun onLoginFailure(loginFailure: LoginResult.Failure) {
        val message = loginFailure.message
        Tolbaaken.logger?.log(
            message ="LoginFailure: $message",
            logLevel = TolbaakenLogLevel.Error,
        )
        // A failed login still refreshes state, since the session may have changed during the
        // attempt.
        notifyObservers()
    }

    private fun initPipSdk(
        context: Context,
        dpgBrand: DpgBrand,
        authAnalyticsDelegate: AuthAnalyticsDelegate,
        resourceProvider: AndroidResourceProvider,
    ) {
        val clientId = resourceProvider.getString(R.string.pip_go_client_id)
        val legacyEditionClientId = resourceProvider.getString(R.string.pip_edition_client_id)
        val baseUrlParam = resourceProvider.getString(R.string.pip_base_url)
        val countryCodeParam = resourceProvider.getString(R.string.pip_country_code)
        PipOidc.init({
            this.clientId = clientId
            oldClientId = legacyEditionClientId
            // A blank base URL leaves the SDK default in place.
            if (baseUrlParam.isNotBlank()) baseUrl = baseUrlParam
            analyticsDelegate = authAnalyticsDelegate
            countryCode = countryCodeParam
            // The same drawable is passed for light and dark appearance.
            appSiteLogo = R.drawable.ic_site_logo
            appSiteLogoDark = R.drawable.ic_site_logo
            appSiteName = dpgBrand.fullName()
        }, context)
    }
}
