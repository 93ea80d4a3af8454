package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

/**
 * Wraps content in MaterialTheme and supplies game colors, typography and strings through
 * composition locals, so descendants read them without passing parameters.
 */
@Composable
public fun Theme(
    colors: GameContainerColors,
    typography: GameContainerTypography,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    MaterialTheme {
        // Providers sit inside MaterialTheme, so content sees both the Material defaults and these
        // game values.
        CompositionLocalProvider(
            LocalGameContainerColors provides colors,
            LocalGameContainerTypography provides typography,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
