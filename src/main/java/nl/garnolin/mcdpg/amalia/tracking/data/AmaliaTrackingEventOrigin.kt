package nl.garnolin.mcdpg.amalia.tracking.data

enum class AmaliaTrackingEventOrigin(val value: String) {
    Undefined("Undefined"),
    AudioPlayer("AudioPlayer"),
    VideoPlayer("VideoPlayer"),
    VideoOverlay("VideoOverlay"),
    GamesDestinationPlayer("GamesDestinationPlayer"),
    PushNotification("PushNotification"),
    CarPlay("CarPlay"),
    /**
     * PodcastDestination's value is lowercase snake case, so value differs from name here; use
     * value when the wire string matters.
     */
    PodcastDestination("podcast_destination"),
    VideoDestination("VideoDestination"),
    GamesDestination("GamesDestination"),
    GameOverlay("GameOverlay"),
}
