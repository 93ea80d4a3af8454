package nl.garnolin.mcdpg.amalia.miniplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerRoot

/**
 * Public entry point for hosting apps; it adds nothing beyond forwarding the modifier to
 * MiniplayerRoot.
 */
@Composable
public fun MCDPGMiniplayerHost(modifier: Modifier = Modifier) {
    MiniplayerRoot(modifier)
}
