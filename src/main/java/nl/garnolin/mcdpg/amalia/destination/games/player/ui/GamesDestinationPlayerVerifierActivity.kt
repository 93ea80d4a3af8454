package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Activity to verify that the publication has not been GONE (deleted).
 *
 * If it was GONE, this activity will set a gone-error result carrying the dialog data.
 *
 * Otherwise, the correct player activity will be launched and data will be sent through.
 */
@Suppress("MagicNumber")
internal class GamesDestinationPlayerVerifierActivity : AppCompatActivity(R.layout.mcdpg_activity_game_publication_verifier), AmaliaKoinComponent {

    /**
     * The config is read from the ARG_CONFIG extra set in newIntent, so the activity must be
     * started through newIntent.
     */
    private val config: AmaliaGamesDestinationPlayerConfig by args(ARG_CONFIG)
    private val repository: AmaliaGamesPublicationRepository by inject()
    private val authFactory: GamesDestinationPlayerAuthFactory by inject()
    private val errorToastFactory: ErrorToastFactory by inject()
    private val gamesReporting: AmaliaGamesDestinationReporting by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    private val loadingIndicator: ProgressBar by lazy { findViewById(R.id.loading_indicator) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()
        lifecycleScope.launch(mainDispatcher) {
            // The repository call runs on the IO dispatcher. The result is handled back on the
            // main dispatcher because the handlers start activities, show toasts and set results.
            when (val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }) {
                is AmaliaResult.Success -> launchActivity(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Closing on stop means that once the user leaves this screen, or the player activity covers
     * it, this activity never returns to the back stack.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun launchActivity(gamePublication: GamePublication) {
        val publicationId = gamePublication.publicationId
        val startParams = config.startParams.orEmpty()
        val orientation = when (gamePublication.orientation) {
            GamePublication.Orientation.Portrait -> GamePlayerConfig.Orientation.Portrait
            GamePublication.Orientation.Landscape -> GamePlayerConfig.Orientation.Landscape
        }
        val gamePlayerConfig = GamePlayerConfig(
            publicationId = publicationId,
            startParams = startParams,
            orientation = orientation
        )
        // The player is started before finishing, so this verifier does not stay underneath it.
        startActivity(authFactory.create(this, gamePlayerConfig))
        close()
    }

    private suspend fun handleError(e: Throwable) {
        log("Getting a game publication from ID: ${config.publicationId} failed: $e")
        // Reporting is moved off the main thread, and it finishes before the toast or gone result
        // is produced.
        withContext(ioDispatcher) {
            gamesReporting.reportException(e)
        }
        // Only a gone publication produces a result for the caller. Any other failure just shows a
        // toast and finishes without setting a result.
        if (e is AmaliaGamePublicationGoneException) {
            handleGamePublicationGoneError(e)
        } else {
            errorToastFactory.createFrom(e).show()
        }
        close()
    }

    private fun handleGamePublicationGoneError(e: AmaliaGamePublicationGoneException) {
        val dialogData = e.dialogData
        // The result code is the literal 2374982 rather than RESULT_OK; the caller's result
        // contract is expected to read this value. setResult must happen before close() in
        // handleError so the result is delivered when the activity finishes.
        setResult(
            2374982,
            AmaliaGamesDestinationPlayerResultContract.createGoneErrorIntent(
                AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                    title = dialogData.title,
                    message = dialogData.message,
                    cta = dialogData.cta
                )
            )
        )
    }

    /**
     * Guards against calling finish() twice, since both the success and error paths close and
     * onStop closes again afterwards.
     */
    private fun close() {
        if (!isFinishing) {
            finish()
        }
    }

    private fun showLoadingIndicator() {
        lifecycleScope.launch(mainDispatcher) {
            // Delaying the spinner by 0.5 seconds keeps it hidden when the publication loads
            // quickly. Because it runs in lifecycleScope, the delayed job is cancelled once the
            // activity is destroyed.
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val ARG_CONFIG = "ARG_CONFIG"

        private val SPINNER_DELAY: Duration = 0.5.seconds

        fun newIntent(
            context: Context,
            config: AmaliaGamesDestinationPlayerConfig
        ): Intent {
            return Intent(
                context,
                GamesDestinationPlayerVerifierActivity::class.java
            ).apply {
                putExtra(ARG_CONFIG, config)
            }
        }
    }
}
