package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Root miniplayer composable that owns state and hooks
 *
 * @param modifier [Modifier]
 * @param model [MiniplayerViewModel]
 * @param router [MiniplayerMediaRouter]
 */
@Composable
internal fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    model: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    router: MiniplayerMediaRouter = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .scopeRegistry.rootScope
        .get(),
) {
    // Miniplayer is wrapped in MiniplayerSettings, which receives it as its content.
    MiniplayerSettings {
        // A container click notifies the view model first and then opens the fullscreen player
        // through the router. The other clicks only reach the view model.
        Miniplayer(
            state = model.viewState,
            onPlayPauseClick = { model.onPlayPauseClick() },
            onCloseClick = { model.onCloseClick() },
            onSpeedClick = { model.onSpeedClick() },
            onContainerClick = {
                model.onContainerClicked()
                router.openFullscreenPlayer()
            },
            modifier = modifier,
        )
    }
}
