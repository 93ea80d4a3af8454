package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

/**
 * The message carries only the game, variant and publication ids; device, user and session ids
 * stay in the private fields.
 */
data class GamesDestinationPlayerException(
    private val deviceId: String,
    private val legacyGigyaUserId: String?,
    private val sessionId: String,
    private val gameId: String,
    private val variantId: String,
    private val publicationId: String,
    override val cause: Throwable,
) : Exception("Error related to: gameId $gameId, variantId $variantId, publicationId $publicationId", cause)
