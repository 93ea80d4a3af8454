package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.injectAmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import org.koin.core.component.inject

/**
 * Internal activity that checks if content can be played
 */
class AmaliaAuthGateActivity : AmaliaQueueIntentsActivity(R.layout.mcdpg_activity_auth_gate), AmaliaKoinComponent {

    private val lastHistory: AuthGateLastHistoryRepository by inject()
    private val authModule: AmaliaAuthCoreModule by injectAmaliaModule()
    private val monitor: Monitor by inject()
    private val errorToastFactory: AuthGateErrorToastFactory by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    private var authProviderJob: Job? = null

    /**
     * A getter, not a stored value: every read creates a fresh CoroutineScope with no parent job.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private val loadingIndicator: ProgressBar by lazy { findViewById<ProgressBar>(R.id.loading_indicator)!! }

    private val contentType: MCDPGAuthContent by args("contentType")

    override val actionQueue: AmaliaAuthActionQueue by args("actionQueue")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSpinner()

        // Only a cached Allowed skips the check; NotAllowed, a failure or no entry always asks the
        // provider again.
        if (shouldSkipAuthCheck()) {
            requestContinue()
        } else {
            // Only this job is stored so cleanup can cancel it; each access to main builds a new
            // scope, so the spinner coroutine is not tracked and keeps running.
            authProviderJob = main.launch {
                requestAndHandlePlaybackAuthorisation()
            }
        }
    }

    private suspend fun requestAndHandlePlaybackAuthorisation() {
        val authProvider = authModule.authProvider
        val response = authProvider.requestPlaybackAuthorisation(contentType)
        // The response is recorded before it is handled, so a later gate for the same content with
        // an Allowed result skips the provider call.
        lastHistory.set(contentType, response)

        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> requestContinue()
            MCDPGAuthProviderResponse.Success.NotAllowed -> requestExit()
            is MCDPGAuthProviderResponse.Failure -> {
                monitor.sendException(response.exception)
                errorToastFactory.showGenericErrorToast()
                requestExit()
            }
        }
    }

    /**
     * Cancels a pending authorisation request so its result cannot continue or exit after
     * teardown.
     */
    override fun cleanup() {
        authProviderJob?.cancel()
        authProviderJob = null
    }

    private fun shouldSkipAuthCheck(): Boolean = getCachedAuthCheckAllowed()

    private fun getCachedAuthCheckAllowed(): Boolean {
        return lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed
    }

    /**
     * Shows the loading indicator only after SPINNER_DELAY has passed.
     */
    private fun showSpinner() {
        // With SPINNER_DELAY of 0.5 seconds, a check that returns sooner never shows the
        // indicator.
        main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    companion object {
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * The extra keys must match the names read by args in this activity.
         */
        fun newIntent(context: Context, authContent: MCDPGAuthContent, intentStack: AmaliaAuthActionQueue): Intent {
            return Intent(context, AmaliaAuthGateActivity::class.java).apply {
                putExtra("contentType", authContent)
                putExtra("actionQueue", intentStack)
            }
        }
    }
}
