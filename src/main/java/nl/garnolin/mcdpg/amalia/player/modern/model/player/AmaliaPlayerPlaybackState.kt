package nl.garnolin.mcdpg.amalia.player.modern.model.player

/**
 * Base of the playback states of every player (audio, video).
 */
public interface AmaliaPlayerPlaybackState : android.os.Parcelable
