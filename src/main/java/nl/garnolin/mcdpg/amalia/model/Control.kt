package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
public enum class Control(public val type: String) : java.io.Serializable, Emittable {
    Play("CONTROL_PLAY"),
    Pause("CONTROL_PAUSE"),
    Stop("CONTROL_STOP"),
    Replay("CONTROL_REPLAY"),
    FullscreenEnter("CONTROL_FULLSCREEN_ENTER"),
    FullscreenExit("CONTROL_FULLSCREEN_EXIT"),
    VolumeOn("CONTROL_VOLUME_ON"),
    VolumeOnAlt("CONTROL_VOLUME_ON_ALT"),
    VolumeOff("CONTROL_VOLUME_OFF"),
    PlaybackSpeed("CONTROL_PLAYBACK_SPEED"),
    SeekStart("CONTROL_SEEK_START"),
    SeekRelease("CONTROL_SEEK_RELEASE"),
    Rewind("CONTROL_REWIND"),
    Forward("CONTROL_FORWARD"),
    /**
     * Unlike the other entries, these two type strings lack the CONTROL_ prefix; consumers
     * matching on the prefix will not see them.
     */
    SkipToPrevious("SKIP_TO_PREVIOUS"),
    SkipToNext("SKIP_TO_NEXT"),
    SubtitlesOn("CONTROL_SUBTITLES_ON"),
    SubtitlesOff("CONTROL_SUBTITLES_OFF"),

    /**
     * Entries raised from the media notification, kept apart from the in-player controls of the
     * same action.
     */
    NotificationDismiss("CONTROL_NOTIFICATION_DISMISS"),
    NotificationRewind("CONTROL_NOTIFICATION_REWIND"),
    NotificationForward("CONTROL_NOTIFICATION_FORWARD"),
    NotificationPlay("CONTROL_NOTIFICATION_PLAY"),
    NotificationPause("CONTROL_NOTIFICATION_PAUSE"),
    NotificationContainer("CONTROL_NOTIFICATION_CONTAINER"),
    NotificationClosePlayer("CONTROL_NOTIFICATION_CLOSE_PLAYER"),

    ClosePlayer("CONTROL_CLOSE_PLAYER");

    /**
     * Emitted payload holds only the type string, e.g. Pause gives {type=CONTROL_PAUSE}.
     */
    override fun toMap(): java.util.HashMap<String, Any> = hashMapOf<String, Any>("type" to type)

    /**
     * Printing a control yields its map form rather than the enum name.
     */
    override fun toString(): String = this.toMap().toString()
}
