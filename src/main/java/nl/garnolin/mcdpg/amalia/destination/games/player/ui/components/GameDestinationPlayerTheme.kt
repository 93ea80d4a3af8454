package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Root theme wrapper for the Amalia games player UI.
 *
 * - Wraps [content] in a [MaterialTheme] base layer so standard Material Compose components pick up
 *   default styling.
 * - Provides the player-specific [theme] via [LocalGameDestinationPlayerTheme] so all player
 *   sub-composables can access its design tokens through `LocalGameDestinationPlayerTheme.current`.
 * - Also provides the [stringProvider] via [LocalStringProvider] throughout the player component tree.
 *
 * @param theme The [GameDestinationPlayerTheme] with player-specific design tokens.
 * @param stringProvider The [StringProvider] used to inject string resources into the player UI.
 * @param content The composable slot for the player content to be wrapped by this theme.
 */
@Composable
internal fun GameDestinationPlayerTheme(
    theme: GameDestinationPlayerTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    // MaterialTheme is the outer layer, so Material components get its defaults while player
    // tokens are layered inside it.
    MaterialTheme {
        // Both locals are provided together, so any content reading
        // LocalGameDestinationPlayerTheme or LocalStringProvider must sit inside this wrapper.
        CompositionLocalProvider(
            LocalGameDestinationPlayerTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            // Content runs only inside the provider; composables placed outside it do not see this
            // theme or string provider.
            content()
        }
    }
}
