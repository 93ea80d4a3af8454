package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.Intent

/**
 * Holds how to build the intent of the activity that the media notification opens; set by the
 * audio playback module once it is installed.
 */
public class SessionActivityHolder {
    public var createIntent: (() -> Intent)? = null
}
