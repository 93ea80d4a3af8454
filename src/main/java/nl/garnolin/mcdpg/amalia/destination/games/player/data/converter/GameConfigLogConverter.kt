package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

class GameConfigLogConverter(
    private val module: AmaliaDestinationGamesPlayerModule,
) {

    /**
     * Flattens the config into string pairs for logging; a missing legacy user id is written as an
     * empty string so every key is always present.
     */
    fun from(gameConfig: AmaliaGameConfig): Map<String, String> =
        mapOf(
            "sessionId" to gameConfig.sessionId,
            "publicationId" to gameConfig.meta.id,
            "url" to gameConfig.meta.url,
            "publisher" to gameConfig.meta.publisher,
            "shareUrl" to gameConfig.share.url,
            "deviceId" to gameConfig.deviceId,
            "legacyGigyaUserId" to (module.legacyGigyaUserIdProvider() ?: ""),
            "startParams" to gameConfig.gameStartParams.toString(),
        )
}
