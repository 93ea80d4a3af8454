package nl.garnolin.mcdpg.amalia.player.modern.model.player

/**
 * Base of the states of every player: it holds the current playback state.
 */
public interface AmaliaPlayerState<PlaybackState : AmaliaPlayerPlaybackState> {
    public val playbackState: PlaybackState
}
