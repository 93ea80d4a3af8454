package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * eventName is the string sent to tracking; renaming a constant keeps it, editing the string
 * changes the reported event.
 */
enum class AmaliaPlayerTrackingEventName(val eventName: String) {
    PlayerLoaded("player_loaded"),
    PlayerStarted("player_started"),
    PlayerPlay("player_play"),
    PlayerPause("player_pause"),
    PlayerResume("player_resume"),
    PlayerEnded("player_ended"),
    PlayerSeeked("player_seeked"),
    PlayerHeartbeat("player_heartbeat"),
    PlayerMute("player_mute"),
    PlayerUnmute("player_unmute"),
    PlayerError("player_error"),
    /**
     * The suffix 15 follows the constant name's 15Secs.
     */
    PlayerBrandedContent15Secs("player_branded_content_15"),
    PlayerStop("player_stop"),
    AdStarted("player_ad_started"),
    AdEnded("player_ad_ended"),
    SkipToPrevious("player_previous"),
    SkipToNext("player_next");
}
