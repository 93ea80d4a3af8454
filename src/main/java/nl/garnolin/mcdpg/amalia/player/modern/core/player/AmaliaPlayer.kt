package nl.garnolin.mcdpg.amalia.player.modern.core.player

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerState

/**
 * The playback state type is tied to the player state type, so state.playbackState is typed
 * without casts.
 */
public interface AmaliaPlayer<Playable : AmaliaPlayable, PlaybackState : AmaliaPlayerPlaybackState, PlayerState : AmaliaPlayerState<PlaybackState>> {

    public val state: PlayerState

    public fun stop()

    public fun pause()

    public fun dispose()

    public fun setPlaybackSpeed(speed: Float)

    /**
     * Position is in milliseconds, matching the values in AmaliaProgress.Finite.
     */
    public fun seek(positionMillis: Long)
}
