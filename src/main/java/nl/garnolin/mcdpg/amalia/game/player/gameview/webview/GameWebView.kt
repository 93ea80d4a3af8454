package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders a game in a [WebView].
 *
 * This Composable is the most basic way to show a game inside Amalia.
 *
 * @param modifier The [Modifier] to apply to this layout node.
 * @param onWebViewEvent A callback for [GameWebViewEvent]s that are triggered as the game progresses.
 * @param onWebViewError A callback for [GameWebPageMonitorException]s that are triggered as game loading or updating fails.
 */
@Composable
public fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) }
    ),
    clientProvider: GameWebViewClientProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    startParamsProvider: PgsdkStartParamsProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(parameters = { parametersOf(config) })
) {
    var pgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Stays null until onCreate or onActive supplies a view. While it is null, EventTransmitter
    // sends nothing.
    var activeWebView by remember { mutableStateOf<WebView?>(null) }
    val containerColors = LocalGameContainerColors.current
    val backgroundColor = containerColors.idleContainerBackground
    val isDarkMode = isSystemInDarkTheme()

    EventTransmitter(activeWebView, gameEventPublisher, viewModel)

    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // States other than Error and Ready render nothing but the container background.
        when (val state = viewModel.state) {
            is GameWebViewViewModel.ViewState.Error -> {
                GameWebViewErrorPage(
                    errorCode = state.errorCode,
                    onRetry = viewModel::onRetry,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is GameWebViewViewModel.ViewState.Ready -> {
                SimpleStateWebView(
                    sessionId = config.sessionId,
                    url = config.meta.url,
                    onCreate = { webView ->
                        // Delegate onPageLoad handling to client
                        webView.webChromeClient = clientProvider.webChromeClient
                        webView.webViewClient = clientProvider.getWebViewClient { loadedWebView ->
                            viewModel.onGameWebPageLoaded(loadedWebView, onWebViewError)
                            // Initial events are published only after the page has loaded, so the
                            // game page exists to receive them.
                            transmitInitialEvents(isDarkMode, gameEventPublisher, startParamsProvider)
                            onWebViewEvent(GameWebViewEvent.GameLoaded)
                        }

                        webView.setBackgroundColor(backgroundColor.toArgb())

                        webView.setupGameRequiredConfig()
                        webView.setupGameEventListener { gameEvent ->
                            // Mark event as received by (VM)
                            viewModel.onPgsdkEventReceived(gameEvent)

                            // Handle native behaviour (Amalia)
                            onGameEventReceived(
                                event = gameEvent,
                                currentVersion = pgsdkVersion,
                                onWebViewEvent = onWebViewEvent,
                                onReload = { webView.reload() }
                            ) {
                                // pgsdkVersion is a delegated state property, so the listener set
                                // up once in onCreate still reads the latest value for each event.
                                // The value stays Unknown until a PgsdkVersionResponse arrives.
                                pgsdkVersion = it
                            }
                        }

                        viewModel.onGameWebViewCreated(webView, onWebViewError)
                        activeWebView = webView
                    },
                    onUpdate = { webView -> activeWebView = webView },
                    modifier = Modifier.fillMaxSize()
                )

                // Declared after the WebView inside the Box, so the spinner draws on top of the
                // page while the game loads.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = containerColors.loadingIndicator
                    )
                }
            }

            else -> Unit
        }
    }
}

private fun transmitInitialEvents(isDarkMode: Boolean, gameEventPublisher: TransmittableGameEventPublisher, startParams: PgsdkStartParamsProvider) {
    // List order is publish order. RequestPgsdkVersion goes first, so the version reply can arrive
    // before InitGame.
    val initialEvents = listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.HostInfo(isDarkMode),
        TransmittableGameEvent.InitGame(startParams.params)
    )

    initialEvents.forEach(gameEventPublisher::publish)
}

@Composable
private fun EventTransmitter(
    view: WebView?,
    gameEventPublisher: TransmittableGameEventPublisher,
    model: GameWebViewViewModel
) {
    // Keyed on the WebView, so collection restarts whenever a different view becomes active.
    // markConsumed runs only after a non-empty batch has been sent to a non-null view, so events
    // published while no view is attached are left unconsumed rather than dropped by this
    // collector.
    LaunchedEffect(view) {
        gameEventPublisher.events.collect { events ->
            if (view != null && events.isNotEmpty()) {
                log("PGSDK Transmitting events: $events")
                events.forEach { event ->
                    view.transmitGameEvent(event)
                    // The view model is told about each event only after it has been handed to the
                    // WebView.
                    model.onPgsdkEventSent(event)
                }

                gameEventPublisher.markConsumed()
            }
        }
    }
}

private fun onGameEventReceived(
    event: ReceivableGameEvent,
    currentVersion: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onReload: () -> Unit,
    onPgsdkVersion: (PgsdkVersion) -> Unit
) {
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> {
            onPgsdkVersion(event.version)
        }
        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }
        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }
        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
        }
        is ReceivableGameEvent.GoToArticle -> {
            // Only PgsdkVersion.Unknown
            if (currentVersion == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
            }
        }
        is ReceivableGameEvent.Refresh -> {
            onReload()
        }
        is ReceivableGameEvent.LegacyShare -> {
            // Only PgsdkVersion.Unknown
            if (currentVersion == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.Share(event.text, emptyMap()))
            }
        }
        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(event.text, event.config))
        }
        is ReceivableGameEvent.StartAdBreak -> {
            onWebViewEvent(GameWebViewEvent.AdBreak(event.type))
        }
        is ReceivableGameEvent.GameResult -> {
            onWebViewEvent(GameWebViewEvent.InGameResult(event.value, event.unit, event.rank))
        }
        is ReceivableGameEvent.GameProgress -> {
            onWebViewEvent(GameWebViewEvent.InGameProgress(event.value, event.unit, event.rank))
        }
        // Unrecognised events are ignored.
        ReceivableGameEvent.Unknown -> Unit
    }
}
