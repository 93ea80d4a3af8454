package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Put the game destination player theme in a local scope for access of the custom styling by Compose items.
 * When nothing is provided, the light theme is used.
 *
 * You can use it directly in your composable:
 *
 * ```kotlin
 * val gameDestinationPlayerTheme = LocalGameDestinationPlayerTheme.current
 * val closeIconRes = gameDestinationPlayerTheme.icons.closeIconRes
 *  ```
 */
public val LocalGameDestinationPlayerTheme: ProvidableCompositionLocal<GameDestinationPlayerTheme> =
    staticCompositionLocalOf {
        // This default runs only when no theme has been provided; it builds the light theme from
        // the provider held in Koin, so Koin must be started before first read or requireKoin
        // fails.
        AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<GameDestinationPlayerThemeProvider>()
            .createTheme(false)
    }
