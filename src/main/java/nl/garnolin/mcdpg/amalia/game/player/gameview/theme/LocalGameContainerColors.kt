package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Has no default: reading it outside a provider throws, so theme setup must provide it. Static, so
 * changing the value recomposes the whole subtree.
 */
internal val LocalGameContainerColors = staticCompositionLocalOf<GameContainerColors> {
    throw AmaliaIllegalStateException("CompositionLocal GamesContainerColors not present - should be provided during theme setup")
}
