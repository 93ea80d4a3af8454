package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

/**
 * Every event is reported through a single onTrackEvent callback; adding a value adds a new kind
 * of report.
 */
public enum class AmaliaGamePlayerTrackingEvent {
    GamePlayInitiated,
    GameStarted,
    GameHeartbeat,
    GameEnded,
    GameShare,
    GameAdStarted,
    GameAdEnded,
}
