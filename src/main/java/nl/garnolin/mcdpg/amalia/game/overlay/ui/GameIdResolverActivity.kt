package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {
    /**
     * Lazy, so the intent is read on first use, after the activity has its intent, and a bad
     * argument surfaces there rather than at construction.
     */
    private val initGameConfig by lazy(
        ArgumentLookup(
            thisRef = this,
            key = "ARG_GAME_OVERLAY_INIT_CONFIG",
            argsActivity = this,
        ),
    )

    /**
     * The use case is resolved with the id from the init config, so the first access to it also
     * triggers the argument lookup.
     */
    private val gameResolverUsecase by inject<GameResolverUsecase> { parametersOf(initGameConfig.id) }
    private val errorToastFactory by inject<ErrorToastFactory>()
    private val mainDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    private val loadingIndicator by lazy { findViewById<ProgressBar>(R.id.loading_indicator) }

    /**
     * Each access builds a new scope; only the resolve job is kept, so the spinner coroutine is
     * not cancelled by close().
     */
    private val main
        get() = CoroutineScope(mainDispatcher)

    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()

        job =
            main.launch {
                // The lookup runs on the IO dispatcher and the result is handled back on the main
                // dispatcher, where starting activities and touching views happen.
                val result =
                    withContext(ioDispatcher) {
                        gameResolverUsecase.getAvailableGame()
                    }
                if (result is AmaliaResult.Success) {
                    launchOverlay(result.value)
                } else if (result is AmaliaResult.Failure) {
                    handleError(result.e)
                }
            }
    }

    /**
     * Leaving the screen abandons the lookup: the job is cancelled and the activity finishes, so a
     * result arriving later does not launch the overlay.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun launchOverlay(game: AmaliaGame) {
        val config =
            GameOverlayConfig(
                gameId = game.id,
                gigyaUserId = initGameConfig.gigyaUserId,
                deeplinkParams = initGameConfig.deeplinkParams,
                isLandscape = game.isLandscape,
            )

        startActivity(AuthGameOverlayFactory.createAuthGameOverlayIntent(this, config))
        // Finishing after starting the auth gate removes this resolver from the back stack.
        close()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")
        close()
        // The toast is shown after finishing, which is possible because a toast does not depend on
        // this activity staying visible.
        errorToastFactory.createFrom(e).show()
    }

    private fun close() {
        job?.cancel()

        // Guarded because close() can run twice, for example from launchOverlay and then again
        // from onStop.
        if (!isFinishing) {
            finish()
        }
    }

    private fun showLoadingIndicator() {
        main.launch {
            // The spinner only appears if resolving takes longer than half a second, which avoids
            // a flash on fast lookups.
            delay(SPINNER_DELAY)
            loadingIndicator?.visibility = View.VISIBLE
        }
    }

    companion object {
        private val SPINNER_DELAY = 0.5.seconds

        fun newIntent(
            context: Context,
            initConfig: InitGameOverlayConfig,
        ): Intent {
            return Intent(context, GameIdResolverActivity::class.java)
                .putExtra("ARG_GAME_OVERLAY_INIT_CONFIG", initConfig)
        }
    }
}
