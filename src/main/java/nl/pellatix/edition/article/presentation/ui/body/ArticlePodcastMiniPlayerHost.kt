package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Hosts the miniplayer ([MCDPGMiniplayerHost]) bottom-centered on the article's reading width.
 * Renders nothing in Compose previews.
 */
@Composable
fun ArticlePodcastMiniPlayerHost() {
    // Previews and inspection tools would otherwise try to start the real miniplayer, so the host
    // bails out before composing anything.
    if (LocalInspectionMode.current) return
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The outer Box spans the full width so the restricted-width player can sit centered in it
        // at the bottom.
        MCDPGMiniplayerHost(Modifier.restrictedContentWidth())
    }
}
