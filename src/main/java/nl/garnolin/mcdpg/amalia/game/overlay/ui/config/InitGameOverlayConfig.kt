package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

/**
 * Parcelable launch input; gigyaUserId is null when no user is known.
 */
@Parcelize
data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
) : Parcelable
