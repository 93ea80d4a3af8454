package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

sealed interface GameAdEvent {
    object FirstTimeReady : GameAdEvent
    object Ready : GameAdEvent
    object Loading : GameAdEvent

    /**
     * Generic comes from the video view; Exception wraps a throwable such as the timeout.
     */
    sealed interface Error : GameAdEvent {
        object Generic : Error
        data class Exception(val exception: Throwable) : Error
    }

    object Completed : GameAdEvent
}
