package nl.garnolin.mcdpg.amalia.player.modern.video.state

/**
 * State machine for managing video player state transitions.
 */
internal class VideoPlayerStateMachine {
    /**
     * Factory for state machines of video playback sessions.
     *
     * @param stateReducer The reducer for handling state transitions based on events.
     */
    internal class Factory(
        private val stateReducer: VideoPlayerStateReducer,
    )
}
