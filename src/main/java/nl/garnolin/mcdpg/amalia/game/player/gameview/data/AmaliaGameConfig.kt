package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject

/**
 * Everything needed to launch one game session; completedSuccess is null when no success screen is
 * configured.
 */
data class AmaliaGameConfig(
    val sessionId: String,
    val meta: GameMetadata,
    val deviceId: String,
    val gameStartParams: JsonObject,
    val isPrerollAdsEnabled: Boolean,
    val share: Share,
    val orientation: Orientation,
    val monitorSettings: MonitorSettings,
    val completedSuccess: CompletedSuccessData?,
) {
    /**
     * descriptionUrl is private, so outside code cannot read it and it only takes part in equality
     * and toString.
     */
    data class GameMetadata(
        val id: String,
        val title: String,
        val url: String,
        private val descriptionUrl: String,
        val publisher: String,
        val thumbnailUrl: String,
    )

    data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImage: AmaliaImageResource,
        val closeText: String,
    )

    enum class Orientation {
        Portrait,
        Landscape,
    }

    data class Share(
        val title: String,
        val url: String,
    )

    data class MonitorSettings(
        val isScreenshotVerificationSupported: Boolean,
    )
}
