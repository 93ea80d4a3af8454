package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

// Defaults to the light theme built by the injected provider.
internal val LocalGameOverlayTheme: ProvidableCompositionLocal<GameOverlayTheme> = staticCompositionLocalOf<GameOverlayTheme> {
    // Resolved from the root Koin scope on first read; requireKoin fails with this message if Koin
    // is not started.
    val themeProvider: GameOverlayThemeProvider = AmaliaKoinContext
        .instance
        .requireRootScope().get()
    // Always light; callers wanting dark must provide their own value.
    return@staticCompositionLocalOf themeProvider.createTheme(false)
}
