package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Suspends the caller until the privacy gate flow ends, by resuming one continuation after a
 * consent refresh, a successful login refresh, or a reopened gate.
 */
internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {

    /**
     * Logs failures in the refresh and login coroutines; resumingHandler also passes them on to
     * the suspended caller.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
        }
    }

    private fun resumingHandler(continuation: Continuation<Unit>) = CoroutineExceptionHandler { context, exception ->
        exceptionHandler.handleException(context, exception)
        // The gate can finish more than once, so the continuation may have been resumed already.
        runCatching { continuation.resumeWithException(exception) }
    }

    suspend fun collectConsent(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions?
    ) {
        // A valid cached consent for the current id and token skips the gate and returns at once.
        if (consentCache.getConsent(consentIdResolver.consentId, accessToken).hasValidConsent) return

        val darkModeEnabled = openModalOptions?.darkModeEnabled ?: false
        // Resumed from a callback of the web view flow, not from this block, so the call stays
        // suspended while the gate is open.
        suspendCoroutine<Unit> { sdkClientContinuation ->
            openPrivacyGate(
                isResurfaced = false,
                activity = activity,
                language = language,
                accessToken = accessToken,
                sdkClientContinuation = sdkClientContinuation,
                purposeToHighlight = null,
                darkModeEnabled = darkModeEnabled
            )
        }
    }

    /**
     * Opens the gate whether or not consent is already valid, unlike collectConsent.
     */
    suspend fun resurface(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions?
    ) {
        val purposeToHighlight = openModalOptions?.purposeToHighlight
        val darkModeEnabled = openModalOptions?.darkModeEnabled ?: false

        suspendCoroutine<Unit> { sdkClientContinuation ->
            openPrivacyGate(
                isResurfaced = true,
                activity = activity,
                language = language,
                accessToken = accessToken,
                sdkClientContinuation = sdkClientContinuation,
                purposeToHighlight = purposeToHighlight,
                darkModeEnabled = darkModeEnabled
            )
        }
    }

    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
        accessToken: String?,
        sdkClientContinuation: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean
    ) {
        // The consent id is read again here, so each reopening uses the id resolved at that
        // moment.
        WebViewActivity.start(
            consentId = consentIdResolver.consentId,
            integratorId = integratorId,
            isResurfaced = isResurfaced,
            purposeToHighlight = purposeToHighlight,
            darkModeEnabled = darkModeEnabled,
            onPrivacyGateFinished = {
                refreshConsent(
                    sdkClientContinuation = sdkClientContinuation,
                    accessToken = accessToken
                )
            },
            onLoginRequested = {
                startLogin(
                    activity = activity,
                    sdkClientContinuation = sdkClientContinuation,
                    darkModeEnabled = darkModeEnabled
                )
            },
            onAnalyticsEvent = { eventName, eventData ->
                privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, eventData)
            },
            configService = configService,
            activity = activity,
            language = language,
            metricsService = metricsService,
            accessToken = accessToken
        )
    }

// region handling results

    private fun refreshConsent(
        sdkClientContinuation: Continuation<Unit>,
        accessToken: String?
    ) {
        // A new scope per call keeps the refresh independent of the activity that triggered it.
        CoroutineScope(Dispatchers.Default + resumingHandler(sdkClientContinuation)).launch {
            val consentCacheResult = consentCache.refreshConsent(
                consentId = consentIdResolver.consentId,
                accessToken = accessToken
            )
            // An invalid refreshed consent is counted and replaced by a minimal consent, so the
            // caller is resumed either way.
            if (!consentCacheResult.hasValidConsent) {
                metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                consentCache.cacheMinimalConsent()
            }
            sdkClientContinuation.resume(Unit)
        }
    }

    private fun startLogin(
        activity: Activity,
        sdkClientContinuation: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {
        CoroutineScope(Dispatchers.Default + resumingHandler(sdkClientContinuation)).launch {
            // A null token from the login is treated as a cancellation.
            val doLoginResult = privacyGateSdkRequiredInterface.doLogin(activity)
            if (doLoginResult.loginWasCancelled()) {
                // After a cancelled login the gate reopens without a token and the same
                // continuation stays pending.
                openPrivacyGate(
                    isResurfaced = false,
                    activity = activity,
                    language = language,
                    accessToken = null,
                    sdkClientContinuation = sdkClientContinuation,
                    purposeToHighlight = null,
                    darkModeEnabled = darkModeEnabled
                )
            } else {
                refreshConsentAfterLogin(doLoginResult, activity, sdkClientContinuation, darkModeEnabled)
            }
        }
    }

    /**
     * Resumes only when the refresh with the new token yields valid consent; otherwise the gate
     * reopens with that token, again keeping the continuation pending.
     */
    private suspend fun refreshConsentAfterLogin(
        doLoginResult: PrivacyGateSdkLoginResult,
        activity: Activity,
        sdkClientContinuation: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {
        val consentCacheResult = consentCache.refreshConsent(
            consentId = consentIdResolver.consentId,
            accessToken = doLoginResult.accessToken
        )
        if (consentCacheResult.hasValidConsent) {
            sdkClientContinuation.resume(Unit)
        } else {
            openPrivacyGate(
                isResurfaced = false,
                activity = activity,
                language = language,
                accessToken = doLoginResult.accessToken,
                sdkClientContinuation = sdkClientContinuation,
                purposeToHighlight = null,
                darkModeEnabled = darkModeEnabled
            )
        }
    }

    private fun PrivacyGateSdkLoginResult.loginWasCancelled(): Boolean = this.accessToken == null
// endregion
}
