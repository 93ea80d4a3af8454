package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

/**
 * Holds the delegate that resolves items and serves library browsing and search for the media
 * session; null while none is registered.
 */
public class MediaSessionCallbackDelegateRegistry {
    public var delegate: MediaSessionCallbackDelegate? = null
}
