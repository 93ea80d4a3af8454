package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule

/**
 * Entry point for miniplayer UI. The default module is resolved from the Koin root scope, so Koin
 * must be started before this composes unless a module is passed.
 */
@Composable
public fun MiniplayerSettings(
    module: AmaliaMiniplayerUiModule =
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .scopeRegistry.rootScope
            .get(),
    content: @Composable () -> Unit,
) {
    MiniplayerThemeRoot(module.themeData) {
        content()
    }
}
