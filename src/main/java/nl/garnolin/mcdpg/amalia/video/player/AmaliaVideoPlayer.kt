package nl.garnolin.mcdpg.amalia.video.player

/**
 * Public player type. It declares no members, so it only serves as a type.
 */
public interface AmaliaVideoPlayer {
}
