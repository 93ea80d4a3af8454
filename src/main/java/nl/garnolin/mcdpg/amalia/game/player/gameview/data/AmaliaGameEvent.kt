package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * What a game container reports to its host while a game runs.
 */
sealed interface AmaliaGameEvent {
    object GameLoaded : AmaliaGameEvent
    object InGameStarted : AmaliaGameEvent
    object InGameCompleted : AmaliaGameEvent
    object Close : AmaliaGameEvent
    data class Error(val error: AmaliaGameException) : AmaliaGameEvent
    data class InGameResult(val data: AmaliaInGameStatusData) : AmaliaGameEvent
    data class InGameProgress(val data: AmaliaInGameStatusData) : AmaliaGameEvent
}
