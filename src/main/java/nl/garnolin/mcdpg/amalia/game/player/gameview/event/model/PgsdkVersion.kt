package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

/**
 * The PGSDK version a game reported; Unknown until the game answers the version request.
 */
sealed interface PgsdkVersion {
    object Unknown : PgsdkVersion
    data class Version(val version: String) : PgsdkVersion
}
