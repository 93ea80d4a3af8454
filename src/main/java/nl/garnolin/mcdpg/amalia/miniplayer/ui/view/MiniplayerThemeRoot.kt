package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * Provides the miniplayer theme to everything inside content. The factory defaults to the Koin
 * root scope, so Koin must be started unless a factory is passed.
 */
@Composable
public fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory =
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .scopeRegistry.rootScope
            .get(),
    content: @Composable () -> Unit,
) {
    // A new theme is created on every recomposition; children reading LocalMiniplayerTheme outside
    // this provider get no theme from here.
    CompositionLocalProvider(LocalMiniplayerTheme provides factory.create(themeData)) {
        content()
    }
}
