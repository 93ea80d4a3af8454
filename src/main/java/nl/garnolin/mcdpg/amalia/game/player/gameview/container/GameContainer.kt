package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    viewModel: GameContainerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config, onTrackEvent) },
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    gameLinkRouter: LinkRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    inGameResultConverter: AmaliaInGameStatusDataConverter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val state = viewModel.state
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Any other state, including inactive states other than Preroll, renders nothing inside
        // the Box.
        when (state) {
            is GameContainerState.Inactive.Preroll ->
                GameAdContainer(
                    stateKey = state.key,
                    gameConfig = config,
                    adType = GameAdType.Preroll,
                    onEvent = { state ->
                        when (state) {
                            is GameAdContainerEvent.Error -> viewModel.onPrerollError()
                            // Completion, start and error each drive the view model's preroll
                            // transitions. The host is only notified for errors, below.
                            GameAdContainerEvent.Completed -> viewModel.onPrerollCompleted()
                            GameAdContainerEvent.FirstTimeReady -> viewModel.onPrerollStarted()
                        }
                        if (state is GameAdContainerEvent.Error) {
                            // Generic errors only move the view model past the preroll. Only
                            // errors that carry an exception are also reported to the host as
                            // GameAdViewError.
                            when (state) {
                                is GameAdContainerEvent.Error.Exception -> onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameAdViewError(state.exception)))
                                GameAdContainerEvent.Error.Generic -> {}
                            }
                        }
                    },
                )

            is GameContainerState.Active -> {
                GameContainer(
                    config = config,
                    activeState = state,
                    viewModel = viewModel,
                    shareIntentRouter = shareIntentRouter,
                    gameLinkRouter = gameLinkRouter,
                    inGameStatusDataConverter = inGameResultConverter,
                    onGameEvent = onGameEvent,
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    activeState: GameContainerState.Active,
    viewModel: GameContainerViewModel,
    shareIntentRouter: ShareIntentRouter,
    gameLinkRouter: LinkRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // remember keeps one publisher across recompositions. The web view and the midroll callback
    // must share the same instance, or AdBreakEnded would never reach the game.
    val gameEventPublisher by
        remember {
            mutableStateOf(TransmittableGameEventPublisher())
        }
    val context = LocalContext.current
    GameWebView(
        config = config,
        gameEventPublisher = gameEventPublisher,
        onWebViewEvent = { event ->
            handleEvent(
                event = event,
                viewModel = viewModel,
                onGameEvent = onGameEvent,
                gameLinkRouter = gameLinkRouter,
                context = context,
                config = config,
                shareIntentRouter = shareIntentRouter,
                inGameStatusDataConverter = inGameStatusDataConverter,
            )
        },
        onWebViewError = { error ->
            onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameWebViewError(error)))
        },
    )
    // These overlays are emitted after the web view in the same Box, so they draw on top of it.
    // The web view stays composed in every Active state, so the game is not reloaded while an
    // overlay or midroll is shown.
    when (activeState) {
        is GameContainerState.Active.LegacyCompleted -> {
            // Legacy completion is always shown as completed. Closing is forwarded as
            // AmaliaGameEvent.Close.
            CompletedGame(
                data = activeState.completedSuccess,
                isCompleted = true,
                onClose = {
                    onGameEvent(AmaliaGameEvent.Close)
                },
            )
        }

        // While playing, only the web view is shown.
        GameContainerState.Active.Playing -> {}
        is GameContainerState.Active.Midroll ->
            RewardedGameAd(
                stateKey = activeState.key,
                config = config,
                onAdStarted = viewModel::onMidrollStarted,
                onAdReward = { type ->
                    gameEventPublisher.publish(TransmittableGameEvent.AdBreakEnded(type))
                    when (type) {
                        // The game is told the break ended, via the publish above, before the view
                        // model leaves the midroll. This happens for every end type.
                        TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> {
                            viewModel.onMidrollCompleted()
                        }

                        // A rejected reward both closes the midroll in the view model and surfaces
                        // AdRewardRejected to the host. Other end types are only forwarded to the
                        // game.
                        TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                            viewModel.onMidrollError()
                            onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameException.AdRewardRejected))
                        }
                        else -> Unit
                    }
                },
            )

        else -> {}
    }
}

private fun handleEvent(
    event: GameWebViewEvent,
    viewModel: GameContainerViewModel,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    gameLinkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
) {
    when (event) {
        // The view model is updated before the host hears of the event, so host code reacting to
        // GameLoaded sees the post-load state.
        GameWebViewEvent.GameLoaded -> {
            viewModel.onGameLoaded()
            onGameEvent(AmaliaGameEvent.GameLoaded)
        }
        GameWebViewEvent.InGameStarted -> onGameEvent(AmaliaGameEvent.InGameStarted)
        // The view model is updated first so it can switch state before the host reacts to
        // completion.
        GameWebViewEvent.InGameCompleted -> {
            viewModel.onInGameCompleted()
            onGameEvent(AmaliaGameEvent.InGameCompleted)
        }
        is GameWebViewEvent.OpenLink -> gameLinkRouter.onOpenLink(event.url)
        is GameWebViewEvent.Share -> {
            // The share sheet is launched before the view model records the share.
            onShare(
                context = context,
                config = config,
                shareIntentRouter = shareIntentRouter,
                text = event.text,
                configParams = event.config,
            )
            viewModel.onGameShare()
        }
        is GameWebViewEvent.AdBreak -> viewModel.onMidrollRequested()
        is GameWebViewEvent.InGameResult -> {
            // A value the converter cannot handle is logged and dropped. No result event and no
            // error event reaches the host, and the game keeps running.
            try {
                val data = inGameStatusDataConverter.from(value = event.value, unit = event.unit, rank = event.rank)
                onGameEvent(AmaliaGameEvent.InGameResult(data))
            } catch (e: Exception) {
                log(TAG, "Failed to convert InGameResult", throwable = e)
            }
        }
        is GameWebViewEvent.InGameProgress -> {
            // The same rule applies to progress updates: conversion failures are logged only.
            try {
                val data = inGameStatusDataConverter.from(value = event.value, unit = event.unit, rank = event.rank)
                onGameEvent(AmaliaGameEvent.InGameProgress(data))
            } catch (e: Exception) {
                log(TAG, "Failed to convert InGameProgress", throwable = e)
            }
        }
    }
}

private fun onShare(
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    text: String,
    configParams: Map<String, String>,
) {
    shareIntentRouter.share(
        context = context,
        text = text + "\n\n" + ShareUrlBuilder().build(config.share.url, configParams),
        title = config.share.title,
    )
}

/**
 * This tag prefixes log lines written from this file.
 */
private const val TAG = "[GameContainer]"
