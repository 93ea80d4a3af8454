package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

/**
 * Builds player exceptions that also carry device, user and session context for this player's
 * config.
 */
internal class GamesDestinationPlayerExceptionFactory(
    private val config: GamePlayerConfig,
    private val module: AmaliaDestinationGamesPlayerModule,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {
    /**
     * Device and legacy user ids are read at each call, so they reflect the values current when
     * the error occurs.
     */
    fun create(
        gameId: String,
        variantId: String,
        publicationId: String,
        cause: Throwable,
    ): GamesDestinationPlayerException = GamesDestinationPlayerException(
        deviceId = gameDeviceIdProvider.deviceId,
        legacyGigyaUserId = module.legacyGigyaUserIdProvider.invoke(),
        sessionId = config.sessionId,
        gameId = gameId,
        variantId = variantId,
        publicationId = publicationId,
        cause = cause,
    )
}
