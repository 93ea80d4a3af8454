package nl.garnolin.mcdpg.amalia.video.player.state

internal class VideoPlayerStateMachine {

    /**
     * Holds the reducer and builds nothing with it, so creating a Factory has no effect.
     */
    class Factory(
        private val stateReducer: VideoPlayerStateReducer,
    )
}
