package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Parcelable so it survives process death in a bundle; sessionId defaults to a fresh random UUID
 * per instance unless restored or passed.
 */
@Parcelize
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
    val isLandscape: Boolean,
) : Parcelable
