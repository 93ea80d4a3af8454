package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * This data class contains all the relevant details for a game.
 *
 * @property gameId The game ID.
 * @property gameUrn The game URN.
 * @property info The game's information.
 * @property variants The game's variants.
 * @property isPushNotificationSupported Is push notification supported?
 */
data class GameDetails(
    private val gameId: String,
    val gameUrn: String,
    val info: GameInformation,
    val variants: GameVariants,
    val isPushNotificationSupported: Boolean
)
