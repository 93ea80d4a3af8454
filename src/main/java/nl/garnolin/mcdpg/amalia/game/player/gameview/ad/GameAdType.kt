package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * Each type carries its own string value, which stays private to the enum.
 */
enum class GameAdType(private val value: String) {
    Rewarded("reward"),
    Preroll("preroll"),
}
