package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Keyed by stateKey, so each key gets its own view model in the Koin scope.
 */
@Composable
fun GameAd(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        key = stateKey,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) },
    )
) {
    // Keyed on the flag, so the effect reruns when it flips and reports only the true case.
    LaunchedEffect(model.isFirstTimeReady) {
        if (model.isFirstTimeReady) {
            onEvent(GameAdEvent.FirstTimeReady)
        }
    }

    // Reruns when timeoutError changes; null reports nothing.
    LaunchedEffect(model.timeoutError) {
        model.timeoutError?.let {
            onEvent(GameAdEvent.Error.Exception(it))
        }
    }

    GameAdVideoView(
        adMediaSource = model.adMediaSource,
        onAdUrlChange = model::onAdUrlChange,
    ) {
        when (it) {
            GameAdVideoViewEvent.Loading -> onEvent(GameAdEvent.Loading)
            // The view model is updated before the caller hears Ready.
            GameAdVideoViewEvent.Ready -> {
                model.onReady()
                onEvent(GameAdEvent.Ready)
            }

            GameAdVideoViewEvent.Error -> onEvent(GameAdEvent.Error.Generic)
            GameAdVideoViewEvent.Completed -> onEvent(GameAdEvent.Completed)
        }
    }
}
