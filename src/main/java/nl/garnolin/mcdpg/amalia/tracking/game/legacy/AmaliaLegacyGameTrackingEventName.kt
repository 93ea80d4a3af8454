package nl.garnolin.mcdpg.amalia.tracking.game.legacy

/**
 * These strings are identical to the destination player names.
 */
enum class AmaliaLegacyGameTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended")
}
