package nl.pellatix.edition.entertainment.extensions

import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.pellatix.edition.navigation.model.GameOverlay

/**
 * Only legacy overlays map to an id; other overlays give null, so callers must handle the missing
 * id.
 */
fun GameOverlay.toMCDPGGameOverlayId(): MCDPGGameOverlayId? = when (this) {
    is GameOverlay.LegacyGame -> MCDPGGameOverlayId.Game(id)
    is GameOverlay.LegacyGenre -> MCDPGGameOverlayId.Genre(id)
    else -> null
}
