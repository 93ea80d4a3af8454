package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Main [Page] composable of the Game Overlay screen
 *
 * This composable is the connecting piece between the view model and the corresponding UI `Page`.
 *
 * @param config [GameOverlayConfig]
 * @param onClose Called on close button interaction
 * @param modifier [Modifier]
 * @param model [GameOverlayViewModel]
 * @param router [ShareIntentRouter] used to share the game
 */
@Composable
fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GameOverlayViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Hands the overlay config to the view model as its creation parameter, so the view model
        // is resolved from the Amalia Koin scope instead of the global one.
        parametersOf(config)
    },
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireRootScope().get(),
) {

    val context = LocalContext.current
    val state = model.viewState
    // Null while the state is anything other than Ready, so the content renders without a game
    // config until the view model reaches Ready.
    val gameConfig = (state as? ViewState.Ready)?.config

    // Dismissing an error snackbar closes the whole overlay, because it calls the same onClose
    // passed to this page.
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    PageContent(
        config = gameConfig,
        toolbarType = if (config.isLandscape) {
            // A landscape config gets a floating toolbar, and every other orientation gets the
            // default one.
            ToolbarType.Floating
        } else {
            ToolbarType.Default
        },
        modifier = modifier,
        onTrackPlayerEvent = model::onTrackGamePlayer,
        onError = model::onError,
        onClose = {
            onClose()
            model.onClose()
        },
        onShare = (state as? ViewState.Ready)?.config?.share?.let { share ->
            {
                // Runs the system share with the game's URL and title first, and only then
                // notifies the view model.
                router.share(context, share.url, share.title)
                model.onShare()
            }
        }
    )
}
