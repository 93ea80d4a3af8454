package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Has no default: reading it outside a provider throws. Provide it with typography built from the
 * same colours given to LocalGameContainerColors.
 */
internal val LocalGameContainerTypography = staticCompositionLocalOf<GameContainerTypography> {
    throw AmaliaIllegalStateException("CompositionLocal GameContainerTypography not present - should be provided during theme setup")
}
