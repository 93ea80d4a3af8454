package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import org.koin.core.component.inject

/**
 * Wraps [AmaliaGetAuthPodcastContentUsecase] to launch [AmaliaAuthGateActivity] once the podcast
 * info has been fetched.
 */
class PodcastAuthGateActivity :
    AppCompatActivity(R.layout.mcdpg_activity_podcast_for_auth_gate_resolver),
    AmaliaKoinComponent {

    companion object {
        private val SPINNER_DELAY = 0.5.seconds

        fun newIntent(
            context: Context,
            podcastId: String,
            actionQueue: AmaliaAuthActionQueue
        ) = Intent(context, PodcastAuthGateActivity::class.java)
            .apply { putExtra("podcastIntent", podcastId) }
            .apply { putExtra("actionQueue", actionQueue) }
    }

    /**
     * Resolved on first use, after onCreate, when the intent extras are available.
     */
    private val podcastId by lazy { argument<String>("podcastIntent") }
    private val actionQueue by lazy { argument<AmaliaAuthActionQueue>("actionQueue") }

    private val getAuthPodcastContent: AmaliaGetAuthPodcastContentUsecase by inject()
    private val toastFactory: PodcastAuthGateToastFactory by inject()

    private val loadingIndicator: ProgressBar by lazy { findViewById<ProgressBar>(R.id.loading_indicator) }
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    private var job: Job? = null

    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    /**
     * Fails with IllegalArgumentException when there are no extras or the stored value has the
     * wrong type.
     */
    private inline fun <reified T> argument(key: String): T {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        return try {
            extras.get(key) as T
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()
        job = main.launch {
            // The fetch runs on the IO dispatcher and the result is handled back on the main
            // dispatcher, so starting an activity or finishing happens on the UI thread.
            when (val result = withContext(ioDispatcher) { getAuthPodcastContent(podcastId) }) {
                is AmaliaResult.Success -> launchAuthGate(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Leaving the screen cancels the fetch and finishes, so a result never starts the gate or
     * shows a toast after the user has moved away.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun launchAuthGate(authContent: MCDPGAudioAuthContent.Podcast) {
        startActivity(createAuthGateIntent(authContent))
        close()
    }

    private fun createAuthGateIntent(authContent: MCDPGAudioAuthContent.Podcast): Intent {
        return AmaliaAuthGateActivity.newIntent(
            this,
            authContent,
            actionQueue,
        )
    }

    private fun handleError(e: Throwable) {
        log("Getting a podcast id from: $podcastId failed: $e")
        // The activity finishes before the toast is shown; the toast still appears because it is
        // not tied to the activity window.
        close()
        toastFactory.createFrom(e).show()
    }

    private fun close() {
        job?.cancel()
        // Guarded so a second close, for example onStop after launchAuthGate, does not call finish
        // again.
        if (!isFinishing) finish()
    }

    private fun showLoadingIndicator() {
        main.launch {
            // The spinner only appears if loading takes longer than half a second, which avoids a
            // flash on fast responses. This coroutine is not tracked by job, so close does not
            // cancel it.
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }
}
