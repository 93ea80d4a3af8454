package nl.garnolin.mcdpg.amalia.tracking.game.destination

/**
 * The eventName strings match the legacy enum one for one, so both paths report under the same
 * names.
 */
enum class AmaliaGameDestinationPlayerTrackingEventName(val eventName: String) {
    GamePlay("game_play"),
    GameStarted("game_started"),
    GameHeartbeat("game_heartbeat"),
    GameStop("game_stop"),
    GameEnded("game_ended"),
    GameShare("game_share"),
    GameAdStarted("game_ad_started"),
    GameAdEnded("game_ad_ended")
}
