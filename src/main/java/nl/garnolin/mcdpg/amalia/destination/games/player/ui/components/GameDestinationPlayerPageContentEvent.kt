/*
 * Close, Share and Feedback carry no data. The other cases carry the game's load, start and
 * completion signals, an error, result or progress data in the shared in-game status type, and
 * player tracking events, so the page takes both sources through one sealed type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/**
 * What the player page content reports to the page: toolbar clicks and the game's own events.
 */
internal sealed interface GameDestinationPlayerPageContentEvent {
    object Close : GameDestinationPlayerPageContentEvent
    object Share : GameDestinationPlayerPageContentEvent
    object Feedback : GameDestinationPlayerPageContentEvent
    object GameLoaded : GameDestinationPlayerPageContentEvent
    object InGameStarted : GameDestinationPlayerPageContentEvent
    object InGameCompleted : GameDestinationPlayerPageContentEvent
    data class Error(val exception: AmaliaGameException) : GameDestinationPlayerPageContentEvent
    /**
     * Result and progress hold the same data type, so only the case tells a final result from
     * progress.
     */
    data class InGameResult(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class InGameProgress(val data: AmaliaInGameStatusData) : GameDestinationPlayerPageContentEvent
    data class TrackPlayer(val trackingEvent: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
}
