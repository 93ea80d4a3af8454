package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * Events reported by the ad view to its caller; Loading covers both fetching and buffering.
 */
enum class GameAdVideoViewEvent {
    Ready,
    Completed,
    Error,
    Loading,
}
