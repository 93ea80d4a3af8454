package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

/**
 * Unlike GameAdEvent, this carries no Ready or Loading steps.
 */
sealed interface GameAdContainerEvent {
    object FirstTimeReady : GameAdContainerEvent

    sealed interface Error : GameAdContainerEvent {
        object Generic : Error
        data class Exception(val exception: Throwable) : Error
    }

    object Completed : GameAdContainerEvent
}
