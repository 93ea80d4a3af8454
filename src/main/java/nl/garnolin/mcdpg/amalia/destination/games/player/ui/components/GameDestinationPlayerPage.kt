package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaColoredStatusBar
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Page that shows the game player for the game destination.
 *
 * @param modifier The [Modifier] to be applied to the layout.
 */
@Composable
internal fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GamesDestinationPlayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireRootScope().get(),
    module: AmaliaDestinationGamesPlayerModule = AmaliaKoinContext.instance.requireRootScope().get()
) {
    val context = LocalContext.current
    val pageState = model.viewState.pageState
    // Feedback is offered only when the module supplies a launcher; a null launcher hides the
    // option.
    val isFeedbackEnabled = module.feedbackLauncher != null

    // Premium pages switch both the toolbar and the status bar to the premium palette, so the two
    // always match.
    val toolbarColors =
        if (pageState.isPremiumToolbar) {
            LocalGameDestinationPlayerTheme.current.colors.toolbar.premium
        } else {
            LocalGameDestinationPlayerTheme.current.colors.toolbar.default
        }

    AmaliaColoredStatusBar(
        toolbarColors.background,
        toolbarColors.isDarkStatusBarIcons
    )

    // Close is the snackbar action, retry refreshes the model, and consuming clears the error so
    // the same error is not shown again.
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    // Only a Ready page can ask for the stuck-screen sheet; any other state keeps it hidden.
    val isScreenStuckReportVisible =
        (model.viewState.pageState as? GamesDestinationPlayerViewModel.ViewState.PageState.Ready)?.showScreenStuckDialog == true

    ReportScreenStuckBottomSheet(
        showDialog = isScreenStuckReportVisible,
        onReport = model::onReportScreenStuck
    )

    // Portrait uses the default toolbar and landscape a floating one over the game.
    GameDestinationPlayerPageContent(
        pageState = pageState,
        toolbarType =
            when (config.orientation) {
                GamePlayerConfig.Orientation.Portrait -> ToolbarType.Default
                GamePlayerConfig.Orientation.Landscape -> ToolbarType.Floating
            },
        isFeedbackEnabled = isFeedbackEnabled,
        isPremiumToolbar = pageState.isPremiumToolbar,
        onEvent = { event ->
            when (event) {
                GameDestinationPlayerPageContentEvent.Feedback -> {
                    // The launcher is read again here because the module property may be null at
                    // click time even if it was set at composition.
                    if (isFeedbackEnabled) {
                        val feedbackLauncher = module.feedbackLauncher

                        if (feedbackLauncher != null) {
                            feedbackLauncher.launchFeedback(context)
                        }
                    }
                }
                GameDestinationPlayerPageContentEvent.InGameStarted -> model.onInGameStarted()
                GameDestinationPlayerPageContentEvent.InGameCompleted -> model.onInGameCompleted()
                GameDestinationPlayerPageContentEvent.Share -> {
                    // Sharing needs the Ready config for its url and title, so share events in
                    // other states are dropped and not tracked.
                    if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                        val description = pageState.config.share
                        router.share(context, description.url, description.title)
                        model.onShare()
                    }
                }
                // The host closes first, then the model records the close.
                GameDestinationPlayerPageContentEvent.Close -> {
                    onClose()
                    model.onClose()
                }
                GameDestinationPlayerPageContentEvent.GameLoaded -> model.onGameLoaded()
                is GameDestinationPlayerPageContentEvent.InGameResult -> {
                    model.onInGameResult(data = event.data)
                }
                is GameDestinationPlayerPageContentEvent.InGameProgress -> {
                    model.onInGameProgress(data = event.data)
                }
                is GameDestinationPlayerPageContentEvent.Error -> {
                    model.onError(exception = event.exception)
                }
                is GameDestinationPlayerPageContentEvent.TrackPlayer -> {
                    model.onTrackGamePlayer(event = event.trackingEvent)
                }
                else -> {
                    // no op
                }
            }
        },
        modifier = modifier
    )
}
