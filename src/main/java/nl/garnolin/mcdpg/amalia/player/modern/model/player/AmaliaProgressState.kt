package nl.garnolin.mcdpg.amalia.player.modern.model.player

/**
 * A playback state that carries progress.
 */
public interface AmaliaProgressState {
    public val progress: AmaliaProgress
}
