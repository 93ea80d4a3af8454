package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The tag shown with the title of the current audio.
 */
internal enum class CurrentAudioTypeTag {
    Premium,
    Live,
    None,
}
